// Stands in for the Smaato SOMA SDK: runs a task body and keeps its exceptions from reaching the caller.
package com.smaato.soma;

import android.util.Log;

public abstract class CrashReportTemplate {

    public abstract Object process() throws Exception;

    /** The body's result, or null when it threw (the exception is logged). */
    public Object execute() {
        try {
            return process();
        } catch (Exception failure) {
            Log.e("SOMA", "task failed", failure);
            return null;
        }
    }
}
