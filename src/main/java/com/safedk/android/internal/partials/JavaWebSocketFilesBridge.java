/*
 * Gates file access by the "org.java_websocket" package on FilesBridge.isFilesEnabled. When files
 * are disabled, fileLength reads 0 and both stream constructors throw a FileNotFoundException with
 * no message, which callers see the same as a missing file. When files are enabled, the real File
 * or stream call is made.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Handle partial for Java WebSocket SDK
 */
public class JavaWebSocketFilesBridge {

    public static long fileLength(File target) {
        Logger.d("JavaWebSocketFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JavaWebSocketFilesBridge;->fileLength(Ljava/io/File;)J");
        return FilesBridge.isFilesEnabled("org.java_websocket") ? target.length() : 0;
    }

    public static FileOutputStream fileOutputStreamCtor(String name) throws FileNotFoundException {
        Logger.d("JavaWebSocketFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JavaWebSocketFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        // The output stream is opened first and passed with the path name to
        // CreativeInfoManager.a. The return value of that call, not the stream directly, goes back
        // to the caller, whereas fileInputStreamCtor returns its stream directly.
        if (FilesBridge.isFilesEnabled("org.java_websocket"))
            return CreativeInfoManager.a("org.java_websocket", name, new FileOutputStream(name));
        else
            throw new FileNotFoundException();
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("JavaWebSocketFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JavaWebSocketFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("org.java_websocket"))
            return new FileInputStream(file);
        else
            throw new FileNotFoundException();
    }
}
