/*
 * Resolves app-specific storage directories from a Context and joins a relative path onto them.
 * buildPath maps a location code to a cached absolute path. When nothing is cached it falls back
 * to getRootDir, which asks the Context for the external files, internal files or cache directory
 * and stores the result in static fields. The public buildPath then joins the subpath onto that
 * directory with a single separator.
 */
package com.evlavo.fund.net.file;

import android.content.Context;

import java.io.File;

class DownloadPathUtil {
    public static final int PUBLIC_EXTERNAL_PKG_DIR = 1;
    public static final int PRIVATE_INTERNAL_PKG_FILE = 3;
    public static final int PRIVATE_INTERNAL_PKG_CACHE = 4;
    public static final String FSP;
    private static String PK_CACHE;
    private static String PK_FILE;
    private static String PKSD_FILE;

    public DownloadPathUtil() {
    }

    /**
     * Returns null when no directory can be resolved, and returns the bare directory when path is
     * null. For example, code 1 with "evlavo/download" gives the external files dir followed by
     * "/evlavo/download".
     */
    public static String buildPath(Context context, int fileLocation, String path) {
        String pathDir = null;
        switch(fileLocation) {
            case PUBLIC_EXTERNAL_PKG_DIR:
                pathDir = PKSD_FILE;
                break;
            case PRIVATE_INTERNAL_PKG_FILE:
                // The internal-files cache is read here only when the cache-dir field is set.
                // Otherwise getRootDir returns PK_FILE if it is cached, or resolves it and stores
                // it.
                if(PK_CACHE != null) {
                    pathDir = PK_FILE;
                }
                break;
            case PRIVATE_INTERNAL_PKG_CACHE:
                pathDir = PK_CACHE;
        }

        if(pathDir == null) {
            File root = getRootDir(context, fileLocation);
            if(root != null) {
                pathDir = root.getAbsolutePath();
            }
        }

        if(pathDir != null) {
            if(path == null) {
                return pathDir;
            } else {
                return buildPath(pathDir, path);
            }
        } else {
            return null;
        }
    }

    /**
     * Joins with one separator. "a/" plus "/b" drops pre's trailing separator to give "a/b". "a"
     * plus "b" gives "a/b". When only one side has a separator, the two parts are simply
     * concatenated.
     */
    private static String buildPath(String pre, String last) {
        if(pre != null && last != null) {
            if(pre.endsWith(FSP)) {
                if(last.startsWith(FSP)) {
                    int i = pre.lastIndexOf(FSP);
                    return pre.substring(0, i) + last;
                } else {
                    return pre + last;
                }
            } else if(last.startsWith(FSP)) {
                return pre + last;
            } else {
                StringBuilder sb = new StringBuilder(pre);
                sb.append(FSP);
                sb.append(last);
                return sb.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Each known code returns its cached path when present; otherwise it queries the Context and
     * caches the absolute path. Unknown codes use the external files dir and cache it under
     * PKSD_FILE.
     */
    private static File getRootDir(Context context, int fileLocation) {
        File file;
        switch(fileLocation) {
            case PUBLIC_EXTERNAL_PKG_DIR:
                if(PKSD_FILE != null) {
                    return new File(PKSD_FILE);
                }

                file = context.getExternalFilesDir(null);
                if(file != null) {
                    PKSD_FILE = file.getAbsolutePath();
                }
                break;
            default:
                file = context.getExternalFilesDir(null);
                if(file != null) {
                    PKSD_FILE = file.getAbsolutePath();
                }
                break;
            case PRIVATE_INTERNAL_PKG_FILE:
                if(PK_FILE != null) {
                    return new File(PK_FILE);
                }

                file = context.getFilesDir();
                if(file != null) {
                    PK_FILE = file.getAbsolutePath();
                }
                break;
            case PRIVATE_INTERNAL_PKG_CACHE:
                if(PK_CACHE != null) {
                    return new File(PK_CACHE);
                }

                file = context.getCacheDir();
                if(file != null) {
                    PK_CACHE = file.getAbsolutePath();
                }
        }

        if(file == null) {
            // getExternalFilesDir returns null when shared storage is unavailable. In that case
            // the internal files dir is returned without being cached.
            file = context.getFilesDir();
        }

        return file;
    }

    static {
        FSP = File.separator;
        PK_CACHE = null;
        PK_FILE = null;
        PKSD_FILE = null;
    }
}
