/*
 * Maps a file path's extension to a MIME type through Android's MimeTypeMap.
 */
package com.evlavo.h5.h5config;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 按文件后缀取 MIME 类型，认不得的为 任意类型。
 */
public class MIME_MapTable {
    public static String getMIMEType(String filePath) {
        String type = null;
        // A null path gets dot -1 and falls through to the default.
        int dot = filePath == null ? -1 : filePath.lastIndexOf('.');
        // A path with no dot, or one ending in a dot, skips the lookup; e.g. "a/b.PNG" looks up
        // "png".
        if (dot >= 0 && dot < filePath.length() - 1) {
            String ext = filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type == null ? "*/*" : type;
    }
}
