/*
 * Drains input streams into byte arrays or UTF-8 strings, and closes Closeables while swallowing
 * IOException. None of the readers close the stream they read, so the caller has to close it;
 * FileUtils does that with closeSilently.
 */
package com.evlavo.lib.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reading streams into bytes and UTF-8 text, and closing them without throwing. */
public class StreamUtils {

    public static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // This reads until the end of the stream, so it blocks until the source reports -1.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The whole stream as UTF-8 text, its lines kept. */
    public static String readToString(InputStream in) throws IOException {
        return new String(toBytes(in), StandardCharsets.UTF_8);
    }

    /** The stream's UTF-8 lines joined into one line, without the line breaks. */
    public static String toStringOnlyOneLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // readLine drops \n, \r and \r\n alike, so "a\r\nb" gives "ab". The reader isn't closed,
        // which leaves in open for the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    public static void closeSilently(Closeable c) {
        if (c != null) {
            try {
                // Only IOException is swallowed, and a null Closeable is ignored.
                c.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static void closeQuietly(Closeable c) {
        // Behaves exactly like closeSilently.
        closeSilently(c);
    }
}
