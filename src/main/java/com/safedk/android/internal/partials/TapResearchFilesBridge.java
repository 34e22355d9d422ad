/*
 * Gates file access by the "com.tapr" package on FilesBridge.isFilesEnabled. When disabled,
 * fileLength reads 0 and both stream constructors throw FileNotFoundException, as for a missing
 * file; when enabled, the JDK call is made. printWriterCtor is not gated, because wrapping a
 * Writer does not by itself open any file.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Handle partial for TapResearch SDK
 */
public class TapResearchFilesBridge {

    public static long fileLength(File target) {
        Logger.d("TapResearchFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapResearchFilesBridge;->fileLength(Ljava/io/File;)J");
        // A denied read of 0 looks the same as an empty or missing file, since File.length also
        // returns 0 for a file that does not exist.
        return FilesBridge.isFilesEnabled("com.tapr") ? target.length() : 0;
    }

    public static PrintWriter printWriterCtor(Writer wr) {
        Logger.d("TapResearchFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapResearchFilesBridge;->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");
        return new PrintWriter(wr);
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("TapResearchFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapResearchFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.tapr")) {
            // The stream is opened first and then passed with file.getPath() to
            // CreativeInfoManager.a. The caller gets the return value of that call, whereas
            // fileInputStreamCtor returns its stream directly.
            FileOutputStream fos = new FileOutputStream(file);
            return CreativeInfoManager.a("com.tapr", file.getPath(), fos);
        } else {
            throw new FileNotFoundException();
        }
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("TapResearchFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapResearchFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.tapr"))
            return new FileInputStream(file);
        else
            throw new FileNotFoundException();
    }
}
