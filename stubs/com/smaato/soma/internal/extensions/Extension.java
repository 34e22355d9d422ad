// Stands in for the Smaato SOMA SDK: a named extension of a VAST ad with its settings.
package com.smaato.soma.internal.extensions;

import java.util.Map;

public class Extension {

    private final String name;
    private final Map<String, String> conf;

    public Extension(String name, Map<String, String> conf) {
        this.name = name;
        this.conf = conf;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getConf() {
        return conf;
    }
}
