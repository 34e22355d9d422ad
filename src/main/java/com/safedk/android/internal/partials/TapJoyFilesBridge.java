/*
 * Static wrappers around java.io.File, FileInputStream, FileOutputStream and Context file calls.
 * Each wrapper first logs its own descriptor, then asks FilesBridge.isFilesEnabled whether
 * "com.tapjoy" may touch files. When the answer is no, the wrapped call never runs. Boolean
 * methods return false, getters return an empty string, 0 or an empty array, and the stream and
 * temp-file methods throw the checked exception the real call already declares, so existing catch
 * blocks still apply. Two of the stream paths also pass the opened stream and its path to
 * CreativeInfoManager.a, and no state is kept between calls.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TapJoyFilesBridge {
    public static File fileCreateTempFile(String prefix, String suffix, File directory) throws IOException {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileCreateTempFile(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)Ljava/io/File;");
        // The gate runs before any file work, so a disabled SDK gets an IOException with no
        // message and no temporary file is created in directory.
        if(!FilesBridge.isFilesEnabled("com.tapjoy")) throw new IOException();
        return File.createTempFile(prefix, suffix, directory);
    }

    public static boolean fileDelete(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileDelete(Ljava/io/File;)Z");
        // && short-circuits: when the gate is closed, delete is never called and false comes back,
        // so a null file only throws NullPointerException when files are enabled.
        return FilesBridge.isFilesEnabled("com.tapjoy") && file.delete();
    }

    public static boolean fileExists(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileExists(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.tapjoy") && file.exists();
    }

    public static String fileGetName(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        // When disabled, callers get a fresh empty string rather than null, so string operations
        // on the result still work.
        return FilesBridge.isFilesEnabled("com.tapjoy") ? file.getName() : new String();
    }

    public static String fileGetPath(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        return FilesBridge.isFilesEnabled("com.tapjoy") ? file.getPath() : new String();
    }

    public static long fileLength(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileLength(Ljava/io/File;)J");
        // 0 when disabled matches what File.length reports for a missing file, so callers cannot
        // tell the two cases apart.
        return FilesBridge.isFilesEnabled("com.tapjoy") ? file.length() : 0;
    }

    public static File[] fileListFiles(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        // Disabled yields a zero-length array, but when enabled File.listFiles itself returns null
        // for a non-directory or an I/O error, so callers still need a null check.
        return FilesBridge.isFilesEnabled("com.tapjoy") ? file.listFiles() : new File[0];
    }

    public static boolean fileMkdirs(File file) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.tapjoy") && file.mkdirs();
    }

    public static boolean fileRenameTo(File file, File newPath) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        // True needs both the gate and renameTo to succeed; a closed gate leaves both paths
        // untouched.
        return FilesBridge.isFilesEnabled("com.tapjoy") && file.renameTo(newPath);
    }

    public static FileOutputStream contextOpenFileOutput(Context context, String name, int mode) throws FileNotFoundException {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        // FileNotFoundException is the checked type openFileOutput already declares, so existing
        // handlers cover the disabled case too.
        if(!FilesBridge.isFilesEnabled("com.tapjoy")) throw new FileNotFoundException();
        return context.openFileOutput(name, mode);
    }

    public static boolean contextDeleteFile(Context context, String name) {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        return FilesBridge.isFilesEnabled("com.tapjoy") && context.deleteFile(name);
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        // Checking before construction matters: new FileOutputStream creates or truncates the
        // file, which must not happen when files are disabled.
        if(!FilesBridge.isFilesEnabled("com.tapjoy")) throw new FileNotFoundException();
        Logger.d("SafeDKFiles","inside FileOutputStream(File file): "+file.getPath());
        FileOutputStream fos =  new FileOutputStream(file);
        // The caller receives the value returned by CreativeInfoManager.a for this stream and path
        // rather than fos directly.
        return CreativeInfoManager.a("com.tapjoy", file.getPath(), fos);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if(!FilesBridge.isFilesEnabled("com.tapjoy")) throw new FileNotFoundException();
        // Unlike the String overload, this one hands the stream straight back without passing it
        // to CreativeInfoManager.
        return new FileInputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(String filePath) throws FileNotFoundException {
        Logger.d("TapJoyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapJoyFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");
        if(!FilesBridge.isFilesEnabled("com.tapjoy")) throw new FileNotFoundException();
        FileInputStream fis = new FileInputStream(filePath);
        // The return value of this call is ignored; the caller gets the fis opened above.
        CreativeInfoManager.a("com.tapjoy", fis, filePath);
        return fis;
    }
}
