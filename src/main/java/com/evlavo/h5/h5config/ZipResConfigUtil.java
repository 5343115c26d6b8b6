/*
 * Builds the on-disk paths where packaged H5 resources are copied, unpacked and described, and
 * reads the unpacked description file into an Html5FileDescript. Every path starts from
 * getRootDir, which uses an external debug directory when H5FileHelper reports debug mode and
 * storage is mounted, and the app's private files directory otherwise. The unpack directory and
 * the description paths are layered on top of it. Several getters create missing directories as a
 * side effect, so asking for a path also prepares the tree. getSrcDescript falls back from the
 * unpacked description to a cached copy; when neither exists it starts a background copy and
 * returns null.
 */
package com.evlavo.h5.h5config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.entity.Html5FileDescript;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.StreamUtils;

import java.io.File;
import java.io.InputStream;

/**
 *
 * @description zipRes路径配置工具类
 *
 */
public class ZipResConfigUtil {

    // assets.zip文件中META-INF目录
    public static final String DESCRIPT_PATH = "META-INF/descriptions";
    public static final String HTML_SRC_ROOT_DIR = "wapapp";
    public static final String ASSETS_DESCRIPT = "descriptions";
    // h5资源释放的根目录
    private static final String ROOT_DIR = "www";

    /**
     * h5在debug模式下的资源的存放路径 由H5FileHelper中的path决定
     */
    public static String getDebugH5DirectoryPath(String subDirString) {
        // Without mounted storage there is no debug directory, so the result is null; getRootDir
        // checks isMount before calling, so it never builds a File from that null.
        if (!FileUtils.isMount()) {
            return null;
        }
        String path = H5FileHelper.getInstance().getRootPath();
        if (TextUtils.isEmpty(subDirString)) {
            return path;
        } else {
            // This avoids a doubled separator: with root "/r", "evlavo/www" gives "/r/evlavo/www"
            // and "/x" gives "/r/x".
            if (subDirString.startsWith(File.separator)) {
                path = path + subDirString;
            } else {
                path = path + File.separator + subDirString;
            }

            File dir = new File(path);

            // mkdirs also creates missing parents, but its result is ignored, so the returned path
            // can still be absent if creation fails.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            return dir.getAbsolutePath();
        }
    }

    /**
     * H5释放的根目录
     */
    public static String getRootDir(Context cxt) {
        File file;
        // Both conditions are needed: debug mode alone on unmounted storage falls through to the
        // private files directory.
        if (H5FileHelper.getInstance().isDebug() && FileUtils.isMount()) {
            String dir = getDebugH5DirectoryPath("evlavo" + File.separator
                    + ROOT_DIR);
            file = new File(dir);
        } else {
            // In release mode the root is "www" under getFilesDir, so it needs no storage
            // permission or mount.
            file = new File(cxt.getFilesDir() + File.separator + ROOT_DIR);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 解压的根目录
     */
    public static String getUnZipedDir(Context cxt) {
        // The unzip directory sits directly under the root; plain mkdir is enough because
        // getRootDir has just created the parent.
        String dir = getRootDir(cxt) + File.separator
                + H5FileHelper.getInstance().ZIPED_DIR();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        return dir;
    }

    /**
     * 解压的目录
     */
    public static String getCxgRootDir(Context cxt) {
        // Only the path is built here; the wapapp directory itself is not created.
        return getUnZipedDir(cxt) + File.separator + HTML_SRC_ROOT_DIR;
    }

    /**
     * 获取拷贝assets.zip文件的路径
     */
    public static String getExtZipPath(Context cxt) {
        return getRootDir(cxt) + File.separator
                + H5FileHelper.getInstance().ASSETSZIPFILE();

    }

    /**
     * assets.zip解压后的后的Descriptions描述文件路径
     */
    public static String getExtDescriptionPath(Context cxt) {
        // This points into the unzipped tree at META-INF/descriptions, and it exists only after
        // the zip has been extracted.
        return getUnZipedDir(cxt) + File.separator + DESCRIPT_PATH;

    }


    /**
     * descriptions缓存文件路径
     */
    public static String getTempDescriptionPath(Context cxt) {
        // The cached copy sits beside the zip in the root directory, outside the unzipped tree, so
        // it survives a re-extraction of that tree.
        return getRootDir(cxt) + File.separator + ASSETS_DESCRIPT;
    }

    /**
     * 根据当前解压出来的descriptions获得assets.zip中H5的版本号
     * 文件不存在时改用缓存的descriptions，读取或解析失败返回null
     * 两者都不存在时返回null，同时异步拷贝assets目录下的description并更新
     */
    public static Html5FileDescript getVersionBySrcPath(Context cxt) {
        return getSrcDescript(cxt, getExtDescriptionPath(cxt));
    }


    /**
     * 根据路径获得H5的版本号
     * 文件不存在时改用缓存的descriptions，读取或解析失败返回null
     * 两者都不存在时返回null，同时开启异步任务拷贝assets目录下的description并更新
     */
    public static Html5FileDescript getSrcDescript(Context cxt, String path) {
        // 读取assets下的zip Description描述文件
        File file = new File(path);
        // When the requested file is missing, the cached descriptions file is tried instead; there
        // is no further fallback after this one.
        if (!file.exists()) {
            String tempPath = ZipResConfigUtil.getTempDescriptionPath(cxt);
            file = new File(tempPath);
        }

        // Existence is checked again because the fallback may also be missing, and a directory at
        // the path also takes the else branch.
        if (file.isFile() && file.exists()) {
            InputStream is = null;
            try {
                is = FileUtils.getInStream(file);
                if (null != is) {
                    // The whole file is read as one line and parsed by Gson; any read or parse
                    // exception is printed and falls through to the null return.
                    String data = StreamUtils.toStringOnlyOneLine(is);
                    return GsonUtils.toObj(data, Html5FileDescript.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on success and failure alike, so the stream is closed even when
                // parsing throws.
                StreamUtils.closeSilently(is);
            }
        } else {
            // The copy runs off the calling thread and this call returns null immediately; only a
            // later call can find the copied file.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //不存在则拷贝
                    Html5FileUtil.copyAssetsDescriptionFileToAppDir();
                    Html5FileUtil.updateDescriptFile();
                }
            }).start();
        }

        return null;
    }


}
