// Stand-in for Helpshift's custom metadata.
package com.helpshift.support;

import java.util.Map;

public class Metadata {
    public final Map<String, Object> values;

    public Metadata(Map<String, Object> values) {
        this.values = values;
    }
}
