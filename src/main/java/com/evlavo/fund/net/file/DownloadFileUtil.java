/*
 * Chooses where a downloaded HTTP response is saved and creates an empty file there. createFile
 * calls getDownloadFilePath, which reads the request URL path and picks a root directory. A path
 * ending in ".zip" goes to the internal files dir plus "download"; any other path goes to the
 * external files dir plus "evlavo/download". It then picks the name: from Content-Disposition when
 * Content-Type contains the octet-stream type, otherwise from the given name or the URL's last
 * segment. Each root directory is created with mkdirs when it is missing.
 */
package com.evlavo.fund.net.file;

import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

import java.io.File;
import java.net.URLDecoder;

public class DownloadFileUtil {

    final static String KEY_HEADER_FILE_NAME = "Content-Disposition";
    final static String KEY_CONTENT_TYPE = "Content-Type";
    final static String VALUE_STREAM = "application/octet-stream";

    /**
     * Replaces any existing file at the chosen path with a new empty one. Exceptions from building
     * the path or creating the file go to the caller.
     */
    public static File createFile(String fileName, Response response) throws Exception {
        String filePath = getDownloadFilePath(fileName,response);
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    //下载PDF
    private static final String PDF_DOWNLOAD_DIR = "evlavo/download";
    private static final String DEFAULT_DOWNLOAD_DIR = "download";

    private static String getDownloadFilePath(String fileName,Response response)
    {
        String filePath;
        String orig = getUrlPath(response);
        orig = orig.trim();
        // Zip detection looks only at the URL path suffix and is case-sensitive: "/files/a.zip"
        // selects the internal zip directory, but "/files/a.ZIP" does not.
        boolean isZip = orig.endsWith(".zip");
        if (isStream(response.headers())){
            // The "/" is added here because getFileName returns a bare name, while
            // getDownloadFileName returns names that already start with "/".
            filePath = getRootPath(isZip) + "/" + getFileName(response.headers(),fileName);
        }else {
            filePath = getRootPath(isZip) + getDownloadFileName(fileName, orig);
        }
        return filePath;
    }

    /**
     * 是否是二进制流
     * @param headers
     * @return
     */
    private static boolean isStream(Headers headers){
        if (headers!=null) {
            String contentType = headers.get(KEY_CONTENT_TYPE);
            // This is a substring match, so "application/octet-stream; charset=utf-8" also counts
            // as a stream.
            return contentType!=null&&contentType.contains(VALUE_STREAM);
        }
        return false;
    }

    private static String getRootPath(boolean isZip){

        String filePath;
        if(isZip) {
            //压缩文件
            filePath = getZipDownloadDir();
        }else{
            //普通文件
            filePath = DownloadPathUtil.buildPath(RetrofitHelper.getInstance().getContext(),DownloadPathUtil.PUBLIC_EXTERNAL_PKG_DIR, PDF_DOWNLOAD_DIR);
            File parent = new File(filePath);
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        return filePath;
    }

    /**
     * Builds the name part with a leading "/". With fileName "report" and URL path
     * "/api/doc/123.pdf" the result is "/report.pdf". A fileName that already has a dot, such as
     * "a.txt", is used unchanged.
     */
    private static String getDownloadFileName(String fileName,String orig){
        StringBuilder name= new StringBuilder();
        if(!TextUtils.isEmpty(fileName)){
            if(fileName.lastIndexOf(".")==-1) {
                // The extension is copied from the last "." anywhere in the URL path through to
                // its end.
                int dot = orig.lastIndexOf(".");
                if(dot != -1){
                    name.append("/");
                    name.append(fileName);
                    name.append(orig.substring(dot,orig.length()));
                }else{
                    name.append("/");
                    name.append(fileName);
                }
            }else{
                name.append("/");
                name.append(fileName);
            }
        }else{
            //过滤文件名
            String str = null;
            // The substring keeps the leading "/", so it can be appended straight to the root.
            // Only a path with no "/" at all, such as the "temp" fallback, gives "/unknownFile".
            int index = orig.lastIndexOf("/");
            if(index!=-1){
                str = orig.substring(index, orig.length());
            }
            if (!TextUtils.isEmpty(str)) {
                name.append(str);
            }else{
                name.append("/unknownFile");
            }
        }
        return name.toString();
    }

    private static String getUrlPath(Response response){
        // Used when the request URL can't be read, for example when the call below throws.
        String urlPath = "temp";
        try {
            HttpUrl paramsUrl = response.request().url();
            java.net.URL url = paramsUrl.url();
            urlPath = url.getPath();
        }catch (Exception e){

        }
        return urlPath;
    }

    private static String getZipDownloadDir(){
        String filePath = getZipDownloadPath();
        File file = new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        // The absolute path has no trailing separator, which is why the name parts built above
        // start with "/".
        return file.getAbsolutePath();
    }

    private static String getZipDownloadPath(){
        return DownloadPathUtil.buildPath(RetrofitHelper.getInstance().getContext(),DownloadPathUtil.PRIVATE_INTERNAL_PKG_FILE,DEFAULT_DOWNLOAD_DIR);
    }

    /**
     * Only the text after the first "=" is used, cut at the next ";" and unquoted. Returns
     * null when decoding fails, which leaves the path ending in "/null".
     */
    private static String getFileName(Headers headers,String fileName){
        String disposition = headers.get(KEY_HEADER_FILE_NAME);
        if (disposition!=null && disposition.contains("=")){
            // split("=") cuts at every "=", so 'attachment; filename="a.pdf"' yields '"a.pdf"'.
            // That becomes a.pdf after the cut at ";", the trim and the unquoting.
            String split = disposition.split("=")[1];
            int semi = split.indexOf(';');
            split = (semi != -1 ? split.substring(0, semi) : split).trim();
            if (split.length() >= 2 && split.startsWith("\"") && split.endsWith("\"")) {
                split = split.substring(1, split.length() - 1);
            }
            String name = null;
            try {
                name =  URLDecoder.decode(split,"utf-8");
            }catch (Exception ex){
                return null;
            }
            if (!TextUtils.isEmpty(name)){
                // getName keeps only the last path segment, so a decoded "dir/a.pdf" becomes
                // "a.pdf".
                name = new File(name).getName();
            }
            // Empty names, "." and ".." fall back to the caller's fileName, which may itself be
            // null.
            if (!TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)){
                return name;
            }else {
                return fileName;
            }
        }
        return fileName;
    }

}
