/*
 * Gates file-system calls made on behalf of the "com.nativex" key: each static method logs the
 * call, asks FilesBridge.isFilesEnabled whether file access is allowed for that key, and only then
 * runs the matching java.io operation on the caller's object. When access is refused, query
 * methods return a neutral value (false, 0, an empty string or an empty array), while methods that
 * open or use streams throw the checked exception their java.io call declares. Callers therefore
 * handle a refusal as they would an ordinary missing file or I/O failure. No state is kept between
 * calls, and the gate is checked again on each call.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class NativeXFilesBridge {

    /**
     * The log line runs before the gate, so refused calls are logged too. A refusal throws an
     * IOException with no message, which the caller cannot tell apart from a real createNewFile
     * failure.
     */
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        return file.createNewFile();
    }

    /**
     * Returns false when refused, the same result File.delete gives when nothing is deleted.
     */
    public static boolean fileDelete(File file) {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileDelete(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return false;
        }

        return file.delete();
    }

    /**
     * A refusal reports the file as absent, so callers that create a missing file will go on to
     * fileCreateNewFile and be refused there as well.
     */
    public static boolean fileExists(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileExists(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return false;
        }

        return file.exists();
    }

    /**
     * Returns a new empty String when refused, so callers still get a non-null value they can call
     * methods on.
     */
    public static String fileGetName(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return new String();
        }

        return file.getName();
    }

    public static String fileGetPath(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return new String();
        }

        return file.getPath();
    }

    /**
     * Returns 0 when refused, which matches what File.length reports for a file that does not
     * exist.
     */
    public static long fileLength(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileLength(Ljava/io/File;)J");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return 0L;
        }

        return file.length();
    }

    /**
     * File.listFiles returns null when the path is not a readable directory, but a refusal here
     * returns an empty array. A caller that only tests for null sees zero entries when access is
     * refused.
     */
    public static File[] fileListFiles(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return new File[0];
        }

        return file.listFiles();
    }

    /**
     * Same as the one-argument form; the filter is never invoked when access is refused.
     */
    public static File[] fileListFiles(File file, FileFilter filter){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FileFilter;)[Ljava/io/File;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return new File[0];
        }

        return file.listFiles(filter);
    }

    public static boolean fileMkdir(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileMkdir(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return false;
        }

        return file.mkdir();
    }

    /**
     * Unlike fileMkdir, mkdirs also creates missing parent directories. Both return false when
     * refused.
     */
    public static boolean fileMkdirs(File file){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileMkdirs(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return false;
        }

        return file.mkdirs();
    }

    /**
     * Only the source file's key is checked; the destination is passed straight to File.renameTo.
     */
    public static boolean fileRenameTo(File file, File destination){
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            return false;
        }

        return file.renameTo(destination);
    }

    /**
     * Throws FileNotFoundException, the exception the FileReader constructor declares, so callers
     * need no extra catch clause for a refusal.
     */
    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileReader(file);
    }

    public static FileWriter fileWriterCtor(File file) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileWriterCtor(Ljava/io/File;)Ljava/io/FileWriter;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        return new FileWriter(file);
    }

    /**
     * The gate is checked on every write, not only when the writer is opened. A writer created
     * while access was allowed fails with IOException once access is turned off.
     */
    public static void fileWriterWrite(FileWriter writer, String buffer) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileWriterWrite(Ljava/io/FileWriter;Ljava/lang/String;)V");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        writer.write(buffer);
    }

    /**
     * Each of the three constructor wrappers checks the gate before opening, so no file is created
     * or truncated when access is refused.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file);
    }

    /**
     * With append true, bytes go to the end of an existing file; with false, the file is truncated
     * on open, as FileOutputStream does.
     */
    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file, append);
    }

    public static FileOutputStream fileOutputStreamCtor(String file) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file);
    }

    /**
     * Writes count bytes starting at buffer[offset]. For example, offset 2 and count 3 write
     * buffer[2..4]. Like fileWriterWrite, the gate is checked on each write.
     */
    public static void fileOutputStreamWrite(FileOutputStream instance, byte[] buffer, int offset, int count) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        instance.write(buffer, offset, count);
    }

    public static void fileOutputStreamWrite(FileOutputStream instance, byte[] buffer) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        instance.write(buffer);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(String file) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }

    /**
     * Refusal throws IOException instead of returning -1, so read loops that stop only on -1 exit
     * through the exception.
     */
    public static int fileInputStreamRead(FileInputStream instance, byte[] buffer) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        return instance.read(buffer);
    }

    /**
     * The gate is checked on each call, as it is for reads.
     */
    public static int fileInputStreamAvailable(FileInputStream instance) throws IOException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->fileInputStreamAvailable(Ljava/io/FileInputStream;)I");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new IOException();
        }

        return instance.available();
    }

    /**
     * The mode string goes to RandomAccessFile unchanged, which accepts values such as "r" or
     * "rw". The gate runs first, so a refused call never checks the mode.
     */
    public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
        Logger.d("NativeXFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/NativeXFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");

        if (!FilesBridge.isFilesEnabled("com.nativex")) {
            throw new FileNotFoundException();
        }

        return new RandomAccessFile(file, mode);
    }
}
