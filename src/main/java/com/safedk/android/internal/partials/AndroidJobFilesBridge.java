/*
 * Returns a file's name only when the file feature is enabled for the job library's package key,
 * and otherwise returns a new empty string; each call is logged first.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;

public class AndroidJobFilesBridge {

    // Calling library: File.getName()
    public static String fileGetName(File targetInstance) {
        Logger.d("AndroidJobFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AndroidJobFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if(!FilesBridge.isFilesEnabled("com.evernote.android.job"))
            return new String();

        String name = targetInstance.getName();
        return name;
    }
}
