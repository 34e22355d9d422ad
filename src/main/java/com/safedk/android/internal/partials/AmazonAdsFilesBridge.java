/*
 * Gates file access for the "com.amazon.device.ads" SDK behind FilesBridge.isFilesEnabled, logging
 * each call first. When access is disabled, existence checks and deletes return false, and the
 * constructors that open files throw FileNotFoundException instead. Callers therefore see the same
 * result as a missing file. The writer constructors and the write wrapper are not gated: they only
 * log and then delegate, because they wrap an existing stream or writer rather than opening a
 * file.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class AmazonAdsFilesBridge {
    /**
     * Returns false when file access is disabled, so a disabled SDK treats every file as absent
     * rather than failing.
     */
    public static boolean fileExists(File file) {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.amazon.device.ads")) {
            return file.exists();
        }
        return false;
    }

    /**
     * If file access is disabled, returns false, the same value Context.deleteFile gives when
     * nothing was deleted.
     */
    public static boolean contextDeleteFile(Context context, String str) {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        if (FilesBridge.isFilesEnabled("com.amazon.device.ads")) {
            return context.deleteFile(str);
        }
        return false;
    }

    /**
     * z is the append flag, passed straight to FileOutputStream; when disabled, the throw looks
     * like an unopenable file, so the caller's existing not-found handling covers the block.
     */
    public static FileOutputStream fileOutputStreamCtor(File file, boolean z) throws FileNotFoundException {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.amazon.device.ads")) {
            // A second log line with the target path, written only on the permitted branch.
            Logger.d("SafeDKFiles", "inside FileOutputStream(File file, boolean append): " + file.getPath());
            return new FileOutputStream(file, z);
        }
        throw new FileNotFoundException();
    }

    /**
     * Not gated: writes to a writer that already exists go ahead regardless of the switch.
     */
    public static void bufferedWriterWrite(BufferedWriter bufferedWriter, String str) throws IOException {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->bufferedWriterWrite(Ljava/io/BufferedWriter;Ljava/lang/String;)V");
        bufferedWriter.write(str);
    }

    /**
     * str names the charset; an unknown name makes the OutputStreamWriter constructor throw
     * UnsupportedEncodingException, a subclass of IOException, which this overload declares.
     */
    public static OutputStreamWriter outputStreamWriterCtor(OutputStream outputStream, String str) throws IOException {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->outputStreamWriterCtor(Ljava/io/OutputStream;Ljava/lang/String;)Ljava/io/OutputStreamWriter;");
        return new OutputStreamWriter(outputStream, str);
    }

    /**
     * Uses the platform default charset, with no gate, like the other writer wrappers.
     */
    public static OutputStreamWriter outputStreamWriterCtor(OutputStream outputStream) throws IOException {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->outputStreamWriterCtor(Ljava/io/OutputStream;)Ljava/io/OutputStreamWriter;");
        return new OutputStreamWriter(outputStream);
    }

    public static BufferedWriter bufferedWriterCtor(Writer writer) {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->bufferedWriterCtor(Ljava/io/Writer;)Ljava/io/BufferedWriter;");
        return new BufferedWriter(writer);
    }

    /**
     * Same gate as fileOutputStreamCtor: disabled access shows up as FileNotFoundException, so
     * reads look like a missing file.
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("AmazonAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonAdsFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.amazon.device.ads")) {
            return new FileInputStream(file);
        }
        throw new FileNotFoundException();
    }
}
