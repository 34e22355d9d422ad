// Stands in for the Vungle SDK: a stored ad report, read from its file by the Persistor.
package com.vungle.warren.model;

import java.io.File;

public class Report {

    public final File file;
    private final String body;

    public Report(File file, String body) {
        this.file = file;
        this.body = body;
    }

    public String toReportBody() {
        return body;
    }
}
