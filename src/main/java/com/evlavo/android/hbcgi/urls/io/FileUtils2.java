package com.evlavo.android.hbcgi.urls.io;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*FileUtils2这里工具类主要是避免一些复制文件中，stream流未关闭的问题，以及其他一些文件
* 操作方面的优化。
* */
public class  FileUtils2 {
    /**
     * copyStreamToFile:
     * Writes bytes from an InputStream to a File.
     * @param inputStream the InputStream to read from
     * @param file the File to write to, must not be null
     * @throws Exception if an IO error occurs
     */
    public static void copyStreamToFile(InputStream inputStream, File file, boolean append) throws Exception {
        // Both streams are closed by the copy, including the caller's input stream. A null file
        // yields a null output stream, so the copy throws NullPointerException after closing the
        // input.
        StreamUtils2.copy(inputStream, openOutputStream(file, append));
    }

    /**
     * Writes a String to a file creating the file if it does not exist.
     * @param str the content to write to the file
     * @param file the file to write
     * @param append if {@code true}, then the String will be added to the
     * end of the file rather than overwriting
     * @throws NullPointerException if the input String is {@code null}
     * @throws Exception in case of an I/O error
     */
    public static void writeStringToFile(String str, File file, boolean append) throws Exception {
        // Encodes with the platform default charset, so the bytes written depend on the device
        // setting.
        writeBytesToFile(str.getBytes(), file, append);
    }

    /**
     * Writes a byte[] to a file creating the file if it does not exist.
     */
    public static void writeBytesToFile(byte[] data, File file, boolean append) throws Exception {
        // A failed open returns null, which is reported as a FileNotFoundException so the caller
        // learns that no data reached the file.
        OutputStream out = null;
        try {
            out = openOutputStream(file, append);
            if (out != null) {
                out.write(data);
                out.flush();
            } else {
                throw new FileNotFoundException("Unable to open file for writing: " + file);
            }
        } finally {
            StreamUtils2.closeQuietly(out);
        }
    }

    /**
     * Returns null when the file is null, is missing or cannot be opened; callers must check for
     * null before reading.
     */
    public static InputStream openInputStream(File file) {
        InputStream out = null;
        try {
            if (file != null && file.exists()) {
                out = new BufferedInputStream(new FileInputStream(file));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return out;
    }

    public static OutputStream openOutputStream(File file, boolean append) {
        OutputStream out = null;
        try {
            if (file != null) {
                // Creates missing parent directories first so the open does not fail on a fresh
                // path. A file with no parent path makes getParentFile return null here.
                file.getParentFile().mkdirs();
                // With append false the existing file is truncated on open.
                out = new BufferedOutputStream(new FileOutputStream(file, append));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * True only when the external storage state is exactly mounted; read-only media counts as not
     * mounted.
     */
    public static boolean isExternalStorageMounted(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
