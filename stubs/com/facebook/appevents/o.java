// Stands in for BidMachine's file helpers (R8 name com.facebook.appevents.o).
package com.facebook.appevents;

import java.io.File;

public class o {

    /** Deletes the file, or the folder with all it holds. */
    public static void n(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) n(child);
        }
        file.delete();
    }

    public static boolean o(File file) {
        return file.exists();
    }
}
