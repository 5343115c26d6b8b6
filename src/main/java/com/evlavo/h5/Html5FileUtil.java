/*
 * Static file routines for the bundled H5 package, all using the context and settings of the
 * H5FileHelper singleton. They copy the bundled zip and description assets into app storage and
 * extract a zip with unZip. updateDescriptFile expects an extracted META-INF/descriptions under
 * the unzip directory, copies it over the working description file, and loads its version into
 * preferences and its entrances and global hosts into the helper's map.
 */
package com.evlavo.h5;

import android.content.Context;

import com.evlavo.h5.entity.Html5FileDescript;
import com.evlavo.h5.h5config.MIME_MapTable;
import com.evlavo.h5.h5config.ZipResConfigUtil;
import com.evlavo.lib.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Html5FileUtil {
	public final static String TAG = "com.evlavo.h5.Html5FileUtil";

	public static Context getContext() {
		return H5FileHelper.getInstance().getContext();
	}

	/**
	 * 拷贝信息描述文件资源到应用文件夹下
	 */
	public static void copyAssetsDescriptionFileToAppDir() {
		try {
			// Any failure, including a missing asset, is printed and swallowed, so callers get no
			// signal.
			InputStream in = getContext().getResources().getAssets().open("descriptions");
			File f = new File(ZipResConfigUtil.getTempDescriptionPath(getContext()));
			FileUtils.saveFile(in, f, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拷贝APP内压缩包资源到应用文件夹下
	 */
	public static void copyAssetsZipFileToAppFile() {

		try {
			int BUFFER_SIZE = 2048;
			byte data[] = new byte[BUFFER_SIZE];
			int count;
			// The asset name comes from the helper, which init sets by the piggy flag; bytes go to
			// the ext zip path in 2048-byte chunks until read returns -1.
			InputStream ins = getContext().getResources().getAssets().open(H5FileHelper.getInstance().ASSETSZIPFILE());
			File f = new File(ZipResConfigUtil.getExtZipPath(getContext()));
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(f));
			while ((count = ins.read(data, 0, BUFFER_SIZE)) != -1) {
				outputStream.write(data, 0, count);
			}
			ins.close();
			outputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * zip文件解压
	 */
	public static boolean unZip(String zipFilePath, String unZipDirPath, boolean onlyDescriptionFile) throws Exception {
		InputStream ins;
		FileOutputStream fos;
		BufferedOutputStream bos;
		ZipInputStream zis = null;
		ZipFile zipfile = null;
		// Cleared before any work, so the flag stays false if extraction throws; it becomes true
		// only after the loop ends normally or stops early.
		H5FileHelper.getInstance().getsF().edit().putBoolean("SF_ZNZIP_SUCCESS", false).apply();
		// A null target falls back to the default unzip directory with a separator appended.
		if (unZipDirPath == null) {
			unZipDirPath = ZipResConfigUtil.getUnZipedDir(getContext()) + File.separator;
		}

		try {
			int count;
			int BUFFER_SIZE = 2048;
			File selectZip = new File(zipFilePath);
			// Entries are listed through ZipInputStream, but their bytes are read from a ZipFile
			// opened on the same file, which finds each entry's data by the entry object.
			zis = new ZipInputStream(new FileInputStream(selectZip));
			ZipEntry entry;
			zipfile = new ZipFile(selectZip);

			while ((entry = zis.getNextEntry()) != null) {
				// The name is resolved against the target directory and returned relative to it,
				// which is then appended to unZipDirPath.
				String fileName = validateFileName(entry.getName(), unZipDirPath);
				byte[] data = new byte[BUFFER_SIZE];
				String fName = unZipDirPath + fileName;
				File f = new File(fName);
				File dirFile;
				if (entry.isDirectory()) {
					dirFile = new File(fName);
				} else {
					dirFile = new File(fName.substring(0, fName.lastIndexOf(File.separator)));
				}

				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}

				if (!entry.isDirectory()) {
					f.deleteOnExit();
					fos = new FileOutputStream(f);
					bos = new BufferedOutputStream(fos);
					ins = zipfile.getInputStream(entry);

					while ((count = ins.read(data, 0, BUFFER_SIZE)) != -1) {
						bos.write(data, 0, count);
					}
					ins.close();
					bos.close();
				}
				// 只需要描述文件时，解压到描述文件即停止
				if (onlyDescriptionFile && fileName.contains("META-INF/descriptions")) {
					// This test comes after the write, so the description file itself is extracted
					// before the loop stops.
					break;
				}
			}
			H5FileHelper.getInstance().getsF().edit().putBoolean("SF_ZNZIP_SUCCESS", true).apply();

		} catch (Exception fe) {
			// Any failure is rethrown wrapped in a plain Exception, so this method either throws
			// or returns true.
			throw new Exception(fe);
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/***
	 * 安全校验[zip解压漏洞]
	 * 
	 * @param filename
	 *            文件名
	 * @param intendedDir
	 *            目标目录
	 */
	private static String validateFileName(String filename, String intendedDir) throws Exception {
		// Worked case: intendedDir /d/out and entry www/a.js give canonical /d/out/www/a.js and iD
		// /d/out, so /www/a.js is returned; an entry ../x resolves to /d/x, fails the prefix test
		// and throws.
		String canonicalPath = new File(intendedDir, filename).getCanonicalPath();

		String iD = new File(intendedDir).getCanonicalPath();
		if (canonicalPath.startsWith(iD)) {
			return canonicalPath.substring(iD.length());
		} else {
			throw new IllegalStateException("file is outside extraction target directory");
		}
	}

	/**
	 * 更新描述文件并解析到内存
	 *
	 * @return 成功返回 true
	 */
	public static boolean updateDescriptFile() {
		// Creates the working copy if it is missing, overwrites it with the extracted
		// META-INF/descriptions, then parses it; any exception yields false.
		try {
			File xmlFile = new File(ZipResConfigUtil.getTempDescriptionPath(getContext()));
			if (!xmlFile.exists()) {
				xmlFile.createNewFile();
			}
			FileUtils.copyFile(ZipResConfigUtil.getUnZipedDir(getContext()) + File.separator + "META-INF/descriptions", xmlFile, true);
			paserFile2Object(ZipResConfigUtil.getVersionBySrcPath(getContext()));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 取内部存储的在线更新信息储到内存map中
	 * 
	 */
	private static synchronized void paserFile2Object(Html5FileDescript html5FileDescript) {
		// A null descriptor changes nothing, and each null part leaves the previously stored
		// preference or map value as it was.
		if (html5FileDescript != null) {
			String currentVersion = html5FileDescript.getH5Version();
			Map<String, Html5FileDescript.EntrancesUrlDes> h5UrlMap = html5FileDescript.getH5Entrances();

			if (currentVersion != null) {
				// The version persists in preferences across restarts, while entrances and global
				// hosts live only in the in-memory map.
				H5FileHelper.getInstance().getsF().edit().putString("SF_CURHTML5_VERSION", currentVersion).apply();
			}
			if (h5UrlMap != null) {
				H5FileHelper.getInstance().getDataMap().put("KEY_HTML5_ENTRANCES", h5UrlMap);
			}
			if (html5FileDescript.getCgi_urls()!=null&&html5FileDescript.getCgi_urls().getGlobal()!=null) {
				H5FileHelper.getInstance().getDataMap().put("KEY_GLOBAL", html5FileDescript.getCgi_urls().getGlobal());
			}
		}
	}

	/**
	 * 获得当前H5版本
	 */
	public static String getVersion() {
		return H5FileHelper.getInstance().getsF().getString("SF_CURHTML5_VERSION", null);
	}

	/**
	 * 通过文件后缀名获取文件的mimeType
	 * 
	 * @param filePath
	 */
	public static String getFileMIME(String filePath) {
		return MIME_MapTable.getMIMEType(filePath);
	}

}
