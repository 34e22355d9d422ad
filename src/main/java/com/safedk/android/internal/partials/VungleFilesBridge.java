package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Handle partial for Vungle SDK: file calls gated on FilesBridge.isFilesEnabled("com.vungle").
 */
public class VungleFilesBridge {

    /**
     * When disabled, the result is an empty array; when enabled, File.listFiles can still return
     * null.
     */
    public static File[] fileListFiles(File file, FilenameFilter filter) {
        Logger.d("VungleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/VungleFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        return FilesBridge.isFilesEnabled("com.vungle") ? file.listFiles(filter) : new File[0];
    }

    public static String fileGetName(File file) {
        Logger.d("VungleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/VungleFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        return FilesBridge.isFilesEnabled("com.vungle") ? file.getName() : new String();
    }
}
