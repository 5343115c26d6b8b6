/*
 * Writes text and streams to files, reads files back as text, deletes files and whole directory
 * trees, and picks files by age. Every write path first creates missing parent folders through
 * makeParent, then opens a FileOutputStream that either truncates the file or appends to it.
 * Failures come back as false or null rather than as exceptions, except in copyFile and
 * openInputStream. Copying and reading close the input stream through StreamUtils.closeSilently,
 * so a caller who passes a stream in gives up its ownership.
 */
package com.evlavo.lib.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Files: writing text and streams, reading them back, deleting trees, finding cache files. */
public class FileUtils {

    public static boolean isExternalStorageMounted() {
        // MEDIA_MOUNTED_READ_ONLY and every other state count as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isMount() {
        return isExternalStorageMounted();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file and on an I/O error; in both cases only the file
        // itself is deleted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty directory. Their
                // results are ignored, so a child that can't be deleted shows up only as the
                // parent's delete failing.
                delFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delFile(String path) {
        // A null or empty path gives false without touching the file system.
        return !StrUtils.isEmpty(path) && delFile(new File(path));
    }

    private static void makeParent(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if it fails, opening the output stream throws and the
            // writer returns false.
            parent.mkdirs();
        }
    }

    /** Writes text to file as UTF-8, appending when append; false on failure. */
    public static boolean saveFile(String content, File file, boolean append) {
        if (file == null) {
            return false;
        }
        makeParent(file);
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Null content writes no bytes, which with append false still empties the file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream into file and closes the stream; false on failure. */
    public static boolean saveFile(InputStream in, File file, boolean append) {
        return copyStreamToFile(in, file, append);
    }

    public static boolean writeStringToFile(String content, File file, boolean append) {
        return saveFile(content, file, append);
    }

    /** Copies the stream into file and closes the stream; false on failure. */
    public static boolean copyStreamToFile(InputStream in, File file, boolean append) {
        // This early return comes before the try, so in this case the stream is left open; on
        // every other path the finally block closes it.
        if (in == null || file == null) {
            return false;
        }
        makeParent(file);
        try (OutputStream out = new FileOutputStream(file, append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeSilently(in);
        }
    }

    /** Copies the file at srcPath to dest (replacing it, or appending when append). */
    public static boolean copyFile(String srcPath, File dest, boolean append) throws IOException {
        // The source stream is opened before the copy starts, so a missing source throws
        // FileNotFoundException from here instead of returning false.
        return copyStreamToFile(new FileInputStream(srcPath), dest, append);
    }

    public static InputStream openInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /** A stream on the file, or null when it can't be opened. */
    public static InputStream getInStream(File file) {
        try {
            return file == null ? null : new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String getFileString(File file) {
        // The stream opened here is closed in finally, whatever readToString does.
        InputStream in = getInStream(file);
        if (in == null) {
            return null;
        }
        try {
            return StreamUtils.readToString(in);
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeSilently(in);
        }
    }

    /**
     * The file at path if it exists and, when timeoutMs is above 0, was written less than
     * timeoutMs ago; else null.
     */
    public static File getFile(String path, long timeoutMs) {
        if (StrUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // A timeoutMs of 0 or less skips the age check. With 60000, a file written 61 s ago has
        // age 61000 >= 60000 and gives null.
        if (timeoutMs > 0 && System.currentTimeMillis() - file.lastModified() >= timeoutMs) {
            return null;
        }
        return file;
    }

    /** The newest plain file in dir, or null when it holds none. */
    public static File getFileByDirectory(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                // Only a strictly newer file replaces the pick, so on equal times the first one in
                // listFiles order wins, and that order isn't defined.
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
