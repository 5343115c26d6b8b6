/*
 * Resolves a folder for a kind of file, optionally appends a relative name, and creates whatever
 * folder the result needs. setUpdateDir stores a static folder that buildPath prefers for
 * TYPE_UPDATE, so it must be called before type 2 paths lead anywhere but the files folder.
 */
package com.evlavo.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * Paths of the app's files by kind: 1 the files folder, 2 the folder of downloaded updates, 3 the
 * cache folder. The external (app-specific) folders are used when asked for and mounted.
 */
public class PathUtils {
    public static final int TYPE_FILES = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_CACHE = 3;
    private static String updateDir;

    /** Where downloaded updates were put; type 2 paths go there. */
    public static void setUpdateDir(String path) {
        if (StrUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        // A path that doesn't exist yet counts as not a directory, so "/a/upd/app.apk" stores
        // "/a/upd".
        updateDir = f.isDirectory() ? f.getPath() : f.getParent();
    }

    /**
     * The path of name (which may hold sub-folders) in the folder of the given kind, or of the
     * folder itself when name is empty. Missing folders are made.
     */
    public static String buildPath(Context context, int type, String name, boolean external) {
        boolean ext = external && FileUtils.isExternalStorageMounted();
        File dir;
        // Without a stored updateDir, type 2 falls through to the files branch, as does any
        // unknown type.
        if (type == TYPE_UPDATE && updateDir != null) {
            dir = new File(updateDir);
        } else if (type == TYPE_CACHE) {
            dir = ext ? context.getExternalCacheDir() : null;
            // The external folder can be null even when storage is mounted, hence the fallback to
            // the internal one.
            if (dir == null) {
                dir = context.getCacheDir();
            }
        } else {
            dir = ext ? context.getExternalFilesDir(null) : null;
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        File target = StrUtils.isEmpty(name) ? dir : new File(dir, name);
        // With a name such as "logs/a.txt", only the logs folder is made, never the file itself.
        File folder = StrUtils.isEmpty(name) ? target : target.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        return target.getPath();
    }
}
