// Stands in for the Vungle SDK: logs the files under a directory.
package com.vungle.warren.utility;

import android.util.Log;

import java.io.File;

public class FileUtility {

    public static void printDirectoryTree(File directory) {
        print(directory, "");
    }

    private static void print(File file, String indent) {
        if (file == null) return;
        Log.d("Vungle", indent + file.getName());
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) print(child, indent + "  ");
        }
    }
}
