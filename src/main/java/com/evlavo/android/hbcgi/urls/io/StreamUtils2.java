package com.evlavo.android.hbcgi.urls.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamUtils2 {

    /**
     * Get the contents of an {@code InputStream} as a String using the platform default character encoding.
     * This method buffers the input internally, so there is no need to use a {@code BufferedInputStream}.
     * @return the requested String
     * @throws NullPointerException if the input is null.
     * @throws Exception if an I/O error occurs
     */
    public static String readToString(InputStream input) throws Exception {
        BufferedReader br = null;
        String line;
        try {
            if (input == null) {
                throw new NullPointerException("toString:InputStream is null");
            }
            br = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            // readLine strips line terminators, so each line is followed by '\n' when the lines
            // are joined.
            while ((line = br.readLine()) != null)
                sb.append(line).append('\n');
            return sb.toString();
        } finally {
            // Closes the reader and then the caller's stream, so the input can't be reused after
            // this call.
            closeQuietly(br);
            closeQuietly(input);
        }
    }

    public static void copy(InputStream input, OutputStream output) throws Exception {
        try {
            if (input == null || output == null) {
                throw new NullPointerException("copyStream:InputStream or OutputStream is null");
            }
            // Reads in 8 KB chunks (1024 * 8 = 8192 bytes) and writes only the count actually
            // read.
            byte[] buffer = new byte[1024 * 8];
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            // Output is closed first so buffered data is flushed before the input is released.
            // Both run even when the copy throws.
            closeQuietly(output);
            closeQuietly(input);
        }
    }

    /**
     * Close failures are swallowed, so a failed flush on close goes unreported.
     */
    public static void closeQuietly(Closeable output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }
}
