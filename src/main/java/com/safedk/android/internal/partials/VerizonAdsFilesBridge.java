package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;

/**
 * Every method gates a file operation on FilesBridge.isFilesEnabled("com.pelvatix.ads"), checked on
 * each call, and logs its own signature first, before the gate.
 */
public class VerizonAdsFilesBridge {
    public static boolean fileDelete(File file) {
        Logger.d("VerizonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/VerizonAdsFilesBridge;->fileDelete(Ljava/io/File;)Z");
        // A disabled SDK gets false, the same result as a delete that failed, and the file stays.
        return FilesBridge.isFilesEnabled("com.pelvatix.ads") && file.delete();
    }

    public static File[] fileListFiles(File file) {
        Logger.d("VerizonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/VerizonAdsFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        // A disabled SDK sees an empty directory rather than null.
        return FilesBridge.isFilesEnabled("com.pelvatix.ads") ? file.listFiles() : new File[0];
    }

    public static boolean fileMkdirs(File file) {
        Logger.d("VerizonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/VerizonAdsFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        // A disabled SDK gets false and no directory is made.
        return FilesBridge.isFilesEnabled("com.pelvatix.ads") && file.mkdirs();
    }
}
