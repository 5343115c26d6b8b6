/*
 * Runs a native bank-card recognition engine and releases its results only when a license check
 * passes. Each entry point first picks a license text: a copy in the external-storage BankCard
 * folder, or the bundled asset bankcard/authmode.lsc. The external copy is deleted when its first
 * project entry or version differs from the asset's. A license listing project "14" is verified
 * against the package name, app label and company_name string. Any other license falls back to
 * device-bound records (an old license file, a SQLite row, or an auth file) checked against a
 * serial built from device identifiers. The static authResult, filled by the bound AuthService
 * after startAuth, is the code those device-bound paths report on failure.
 */
package com.kernal.bankcard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.kernal.bankcard.lisence.CDKey;
import com.kernal.bankcard.lisence.Common;
import com.kernal.bankcard.lisence.DeviceFP;
import com.kernal.bankcard.lisence.ProcedureAuthOperate;
import com.kernal.bankcard.lisence.SqliteHelperUtils;
import com.kernal.bankcard.lisence.WintoneLSCOperateTools;
import com.kernal.bankcard.lisence.WintoneLSCXMLInformation;
import com.wintone.cipher.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kernal.bankcard.android.BankCardAPI;

/**
 * Each instance owns one engine handle, from construction until release(). The license text is
 * read and parsed again on every call, so only the fields noted below carry state between calls.
 */
public class CardRecognizer {
	/**
	 * When false, the external license copy is used as it is, without being compared to the asset
	 * or deleted. When true, a copy that disagrees with the asset is removed.
	 */
	public static boolean enabled = true;
	/**
	 * Static, so every instance shares it. It holds -10012 until onServiceConnected stores the
	 * service's reply, and it is the code returned when the device-bound check fails.
	 */
	private static int authResult = -10012; // 联网授权返回码
	private static Intent serviceIntent;
	/**
	 * Set only while AuthService is connected, and cleared in onServiceDisconnected.
	 */
	private AuthService.AuthBinder binder;
	private BankCardAPI mCardRecognize;
	/**
	 * authCode keeps the last verify() result from the project-14 branch, with -10090 already
	 * rewritten to 0. The device-bound branches read it to choose between a warning toast and an
	 * error code.
	 */
	private SettingsHolder mShowResultSt;
	/**
	 * D_id, A_id and S_id are filled only by the device-bound branch of recognizeNV21 and
	 * checkAuth. recognizeWithCheck builds its serial from them without reading them again, so
	 * they are still empty strings if neither method has run that branch.
	 */
	private String A_id = "";
	private String D_id = "";
	private String S_id = "";
	/**
	 * Reads row 1 of table old_lsc in wt.db; a non-empty value is treated as an old license
	 * record.
	 */
	private static String old_lsc = "select * from old_lsc where _id=1";
	/**
	 * expiryCheckEnabled and currentDate feed checkExpiry() in every license check. They are never
	 * changed after construction.
	 */
	private ResultHolder mResultStruct;
	private Context context;
	private String pendingAuth = "";
	private Common common = new Common();
	/**
	 * The license copy authmode.lsc lives here. pasteFromSDCard creates this folder and its parent
	 * bankCardPath1 when they are missing.
	 */
	private String bankCardPath = common.getSDPath() + "/AndroidWT/BankCard/";
	private String bankCardPath1 = common.getSDPath() + "/AndroidWT/";
	/**
	 * Parsed from the external copy on each call and used only to compare against
	 * ParseAuthResult1, which is parsed from the asset.
	 */
	private LicenseInfo ParseAuthResult;
	private LicenseInfo ParseAuthResult1;
	/**
	 * Result of checkExpiryWarning(); a value of 1 triggers the expiry toast.
	 */
	private int last;
	// 授权到期标志，置位后不再清除
	private boolean ifLast = false;

	/**
	 * Starts the engine with an empty path and 0 as arguments. release() is the matching shutdown
	 * call.
	 */
	public CardRecognizer(Context context) {
		this.context = context;
		mCardRecognize = new BankCardAPI();
		mShowResultSt = new SettingsHolder();
		ParseAuthResult = new LicenseInfo();
		ParseAuthResult1 = new LicenseInfo();
		mResultStruct = new ResultHolder();
		mCardRecognize.WTInitCardKernal("", 0);
	}

	/**
	 * 识别银行卡
	 * 
	 * @param data
	 *            图片数据
	 * @param frameWidth
	 *            图片宽
	 * @param frameHeight
	 *            图片高
	 * @param ROIRect
	 *            ROI区域[left,top,right,bottom]
	 * @param ROIValid
	 *            ROI区域是否有效[0,1]
	 * @param resultLength
	 *            返回结果的长度
	 * @param rotAngle
	 *            旋转角度
	 * @param Serialkey
	 *            序列号
	 */
	public String[] recognizeNV21(byte[] data, int frameWidth, int frameHeight,
			int[] ROIRect, int[] ROIValid, int[] resultLength, int rotAngle,
			String Serialkey) {

		// Both buffers are 30 chars, and 30 is passed to the engine as their capacity. The result
		// slots are: [0] engine return code, [1] text from charValue, [2] license error code, [3]
		// text from charDate, [4] ROIValid[0].
		char[] charValue = new char[30];// 账号信息
		char[] charDate = new char[30];// 信息
		String[] result = new String[5];// 解析结果

		// Recognition runs before any license check, so result[0] and result[4] are filled even
		// when the license later fails and [1] and [3] stay null.
		int resultFlag = mCardRecognize.RecognizeNV21(data, frameWidth,
				frameHeight, ROIRect, charValue, 30, ROIValid, resultLength,
				charDate, rotAngle);
		int ValidInfo = ROIValid[0];
		result[0] = String.valueOf(resultFlag);
		result[4] = String.valueOf(ValidInfo);
		// 解析模板授权
		// 解析授权文件信息
		String wintoneLSL = pasteFromSDCard();
		AuthParser authParser = new AuthParser();
		LicenseInfo parseAuthResult = null;
		String strData = wintoneLSL;
		if (wintoneLSL != null && enabled == true) {
			// 解析授权文件返回的字符
			ParseAuthResult = authParser.parse(wintoneLSL);
			// Assets路径下模板信息
			String assetsData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			ParseAuthResult1 = authParser.parse(assetsData);
			// If the asset itself lacks project 14, the asset text replaces the external copy for
			// this call.
			if (!ParseAuthResult1.containsProject("14")) {
				strData = readAuthFileFromAssets(context.getAssets(),
						"bankcard/authmode.lsc");
			} else {
				// Only the first entry of each array and the version are compared. A mismatch
				// deletes the external file, and strData becomes null only if that file existed,
				// which makes the next step reread the asset.
				if (!ParseAuthResult.projectTypes[0].equals(ParseAuthResult1.projectTypes[0])
						|| !ParseAuthResult.packageNames[0].equals(ParseAuthResult1.packageNames[0])
						|| !ParseAuthResult.appNames[0].equals(ParseAuthResult1.appNames[0])
						|| !ParseAuthResult.companyNames[0].equals(ParseAuthResult1.companyNames[0])
						|| !ParseAuthResult.serialKeys[0].equals(ParseAuthResult1.serialKeys[0])
						|| !ParseAuthResult.version.equals(ParseAuthResult1.version)) {
					File wintoneLSCFile = new File(bankCardPath + "authmode.lsc");
					if (wintoneLSCFile.exists()) {
						wintoneLSCFile.delete();
						System.out.println("删除项目授权文件");
						strData = null;
					}
				}
			}
		}
		if (strData != null) {
			parseAuthResult = authParser.parse(strData);
		} else {
			strData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			parseAuthResult = authParser.parse(strData);
		}
		// Stays 0 unless an expiry check runs. Any non-zero value blocks the result at the final
		// success test.
		int date_flag = 0;
		// 判断是否有效期，0,1
		if (parseAuthResult.hasExpiryLimit("14")
				|| mResultStruct.expiryCheckEnabled) {
			date_flag = parseAuthResult.checkExpiry("14",
					mResultStruct.currentDate);
		}
		// 判断模板授权信息是否有效 
		if (strData == null || !parseAuthResult.containsProject("14")) {
			// An empty or missing license gives -10401 in result[2], and the recognized text is
			// never copied out.
			if (strData == null || strData.equals("")) {
				result[2] = String.valueOf(-10401);
			} else {
				// 用户授权信息是否存在
				TelephonyManager telephonemanage;
				boolean if_exist = false;
				try {
					// 获取DeviceId，Deviceid作为取值对比
					telephonemanage = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					// Concatenating with "" turns a null identifier into the four-letter string
					// "null", so D_id, A_id and S_id are never null.
					D_id = "" + telephonemanage.getDeviceId();
					A_id = ""
							+ Secure.getString(context.getContentResolver(),
									Secure.ANDROID_ID);
					S_id = "" + telephonemanage.getSimSerialNumber();
					// 用获取的DeviceId,AndroidId作为关键字来生成序列号
					LicenseSigner MyLicenseSigner = new LicenseSigner();
					// This serial is what checkjhm compares each stored record against, in every
					// route below.
					String SN = MyLicenseSigner.createSerial("1.0", D_id, A_id, S_id);
					CDKey MyCDKey = new CDKey();
					Common common = new Common();
					// 模板新的授权方式
					String LSCPath = "";
					// SQLlite存放过老的授权文件
					String oldlscPath = "";
					String Wintone_Obj = "";
					// 用户id、序列号、key值
					String[] lsckey_array = { "", "", "", "" };
					DeviceFP MyDeviceFP = new DeviceFP();
					ProcedureAuthOperate MyProcedureAuthOperate = new ProcedureAuthOperate(
							context);
					oldlscPath = MyProcedureAuthOperate
							.getOriginalAuthFilePathByProjectType("14");
					Wintone_Obj = common.getSDPath() + "/AndroidWT/"
							+ "bankcard.lsc";
					File LSCFile_1 = new File(oldlscPath);
					File lscFile_2 = new File(Wintone_Obj);
					// 此条件恒成立
					if (LSCFile_1.exists() == true || lscFile_2.exists() == true
							|| lscFile_2.exists() == false) {
						// With no old license file, the code tries a SQLite row next. If that row
						// is empty, it reads an auth file keyed by the device id, or by ANDROID_ID
						// when the device id is null or empty.
						if (LSCFile_1.exists() == false) {
							SqliteHelperUtils dbHelper = new SqliteHelperUtils(context, "wt.db", 2);
							String DeviceType = dbHelper.queryData(old_lsc,
									null);
							if (DeviceType == null || DeviceType.equals("")) {
								System.out.println("读取授权文件");
								TelephonyManager tm = (TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE);
								WintoneLSCXMLInformation XMLInfo = null;
								if (tm.getDeviceId() != null
										&& !tm.getDeviceId().equals(""))
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(tm.getDeviceId());
								else
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(Secure.getString(
													context.getContentResolver(),
													Secure.ANDROID_ID));
								// A null XMLInfo leaves if_exist false, so the call counts as
								// unlicensed.
								if (XMLInfo != null) {
									if_exist = MyCDKey
											.checkjhm(XMLInfo.anoString,
													SN, XMLInfo.snoString);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										MyDeviceFP.deviceid = XMLInfo.deviceIdString;
								}
							} else {
								// The database row is decoded by getSrcPassword and split on
								// commas; fields 1 and 2 go to checkjhm. The raw row is then
								// written to oldlscPath, so later calls find the file and take the
								// LSCPath route.
								try {
									String[] dbKeyArray = new Common()
											.getSrcPassword(DeviceType,
													"YOUR_LICENSE_KEY").split(",");
									if_exist = MyCDKey.checkjhm(
											dbKeyArray[2], SN,
											dbKeyArray[1]);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										if (D_id.equals(lsckey_array[3]))
											MyDeviceFP.deviceid = lsckey_array[3];
										else
											if_exist = false;
									File MyFileDir = new File(Environment
											.getExternalStorageDirectory()
											.toString() + "/wintone/");
									if (!MyFileDir.exists())
										MyFileDir.mkdirs();
									FileOutputStream mosFileOutputStream = new FileOutputStream(
											oldlscPath);
									mosFileOutputStream.write(DeviceType
											.getBytes());
									mosFileOutputStream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							LSCPath = oldlscPath;
						}
					} else {
						LSCPath = "";
					}
					// Fields 1 and 2 of the file are checked first, and field 3 must equal D_id
					// when DeviceFP has no id. A second record is then tried at fields 7 and 8,
					// with its device id at 9.
					if (!LSCPath.equals("")) {
						try {
							lsckey_array = MyProcedureAuthOperate
									.readOriginalAuthFileContent(LSCPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if_exist = MyCDKey.checkjhm(lsckey_array[2], SN,
								lsckey_array[1]);
						if (MyDeviceFP.deviceid == null
								|| MyDeviceFP.deviceid.equals(" ")
								|| MyDeviceFP.deviceid.equals("null"))
							if (D_id.equals(lsckey_array[3])) {
								MyDeviceFP.deviceid = lsckey_array[3];
							} else
								if_exist = false;
						if (if_exist == false
								&& lsckey_array.length >= 8) {
							if (lsckey_array[8] != null
									&& lsckey_array[7] != null)
								if_exist = MyCDKey.checkjhm(
										lsckey_array[8], SN,
										lsckey_array[7]);
							if (MyDeviceFP.deviceid == null
									|| MyDeviceFP.deviceid.equals(" ")
									|| MyDeviceFP.deviceid.equals("null")) {
								if (D_id.equals(lsckey_array[9])) {
									MyDeviceFP.deviceid = lsckey_array[9];
								} else
									if_exist = false;
							}
						}
					}
				} catch (Exception e) {
					// 出错时视为未授权
					if_exist = false;
				}
				// Failure normally writes the shared authResult into result[2]. Success skips the
				// expiry check and returns the raw text.
				if (if_exist == false) {
					if (mShowResultSt.authCode == -10090) {
						last = parseAuthResult.checkExpiryWarning();
						if (last == 1) {
							Toast.makeText(
									context,
									"您的授权已于" + parseAuthResult.expiryDate
											+ "到期，请更新授权，否则识别功能将停止使用！",
									1).show();
						}
					} else {
						result[2] = String.valueOf(authResult);
					}
				} else {
					// Copies all 30 chars, including unused '\0' slots, because this branch does
					// not trim.
					for (int j = 0; j < 30; j++) {
						if (j == 0) {
							result[1] = String.valueOf(charValue[j]);
							result[3] = String.valueOf(charDate[j]);
						} else {
							result[1] += charValue[j];
							result[3] += charDate[j];
						}
					}
					return result;
				}
			}
		} else {
			// The app's identity sent to verify() is three values: package name, app label, and
			// the company_name string resource.
			String IDorKey = context.getPackageName();// 获取当前应用程序包名
			PackageInfo packageInfo;
			packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (NameNotFoundException e) {
			}
			String name = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString(); // 获取当前应用程序名称

			String name2 = null;
			try {
				// getIdentifier returns 0 for a missing resource, and getString(0) then throws
				// NotFoundException, so a missing company_name falls back to the built-in name
				// below.
				int resId = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());// 获取string.xml中的resId
				name2 = context.getResources().getString(resId);
			} catch (NotFoundException e) {
				e.printStackTrace();
				name2 = "样例软件集团";
			}
			if (name == null || name2 == null) {
				return result;
			}
			// 0 means licensed. -10090 is accepted but sets the warning flag. Any other code is
			// reported in result[2] and blocks the text.
			mShowResultSt.authCode = parseAuthResult.verify("14", Serialkey,
					IDorKey, name, name2);
			if (mShowResultSt.authCode != 0) {
				if (mShowResultSt.authCode == -10090) {
					mShowResultSt.authCode = 0;
					// Because the flag is never cleared, every later successful recognition by
					// this instance can show the expiry toast again.
					ifLast = true;
				} else {
					result[2] = String.valueOf(mShowResultSt.authCode);
				}
			}
			// Both the license and the date check must pass. If date_flag is non-zero, the method
			// returns with result[1] and result[3] null and no code in result[2].
			if (mShowResultSt.authCode == 0 && date_flag == 0) {
				// The string is built one char at a time and then trimmed. For example, a 19-digit
				// number fills slots 0 to 18, and trim() drops the 11 trailing '\0' chars because
				// they sort at or below a space.
				for (int i = 0; i < 30; i++) {
					if (i == 0) {
						result[1] = String.valueOf(charValue[i]);
						result[3] = String.valueOf(charDate[i]);
					} else {
						result[1] += charValue[i];
						result[3] += charDate[i];
					}
				}
				result[1] = result[1].trim();
				result[3] = result[3].trim();
				// The expiry toast appears only when the engine also reported success with code
				// "0".
				if (result[0].equals("0")) {
					if (ifLast) {// 判断是否到期
						last = parseAuthResult.checkExpiryWarning();
						// A duration of 1 matches Toast.LENGTH_LONG. expiryDate comes from the
						// parsed license.
						if (last == 1) {
							Toast.makeText(
									context,
									"您的授权已于" + parseAuthResult.expiryDate
											+ "到期，请更新授权，否则识别功能将停止使用！",
									1).show();
						}
					}
				}
				return result;
			}
		}
		return result;
	}


	/**
	 * The license is checked before the engine is touched. Then loading, recognizing and reading
	 * the number each return early with their non-zero code in result[0]; result[1] is set only
	 * when every step returns 0.
	 */
	public String[] recognizeImage(byte[] data, int frameWidth, int frameHeight,
			int rotAngle, int[] ROIRect, String Serialkey) {
		String[] result = new String[2];
		// 验证授权
		int resultFlag = checkAuth(Serialkey);
		if (resultFlag != 0) {
			result[0] = String.valueOf(resultFlag);
			return result;
		}
		resultFlag = mCardRecognize.LoadImageFromBuff(data, frameWidth,frameHeight, rotAngle);
		// 加载图像失败
		if (resultFlag != 0) {
			result[0] = String.valueOf(resultFlag);
			return result;
		}
		// 开始识别
		resultFlag = mCardRecognize.RecognizeBankCard(ROIRect);
		if (resultFlag != 0) {
			result[0] = String.valueOf(resultFlag);
			return result;
		}
		// The text is built one char at a time and trimmed, the same way as in recognizeNV21, so
		// trailing '\0' slots are dropped.
		char[] charValue = new char[30];// num
		resultFlag = mCardRecognize.GetBankCardNum(charValue, 30);
		if (resultFlag != 0) {
			result[0] = String.valueOf(resultFlag);
			return result;
		}
		for (int i = 0; i < 30; i++) {
			if (i == 0) {
				result[1] = String.valueOf(charValue[i]);

			} else {
				result[1] += charValue[i];
			}
		}
		result[1] = result[1].trim();
		result[0] = String.valueOf(0);
		return result;
	}
	/**
	 * 授权验证
	 * 
	 * @param Serialkey
	 *            序列号
	 */
	private int checkAuth(String Serialkey) {
		String wintoneLSL = pasteFromSDCard();
		AuthParser authParser = new AuthParser();
		LicenseInfo parseAuthResult = null;
		String strData = wintoneLSL;
		int date_flag = 0;
		if (wintoneLSL != null && enabled == true) {
			// 解析授权文件返回的字符
			ParseAuthResult = authParser.parse(wintoneLSL);
			String assetsData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			ParseAuthResult1 = authParser.parse(assetsData);
			if (!ParseAuthResult1.containsProject("14")) {
				strData = readAuthFileFromAssets(context.getAssets(),
						"bankcard/authmode.lsc");
			} else {
				if (!ParseAuthResult.projectTypes[0].equals(ParseAuthResult1.projectTypes[0])
						|| !ParseAuthResult.packageNames[0].equals(ParseAuthResult1.packageNames[0])
						|| !ParseAuthResult.appNames[0].equals(ParseAuthResult1.appNames[0])
						|| !ParseAuthResult.companyNames[0].equals(ParseAuthResult1.companyNames[0])
						|| !ParseAuthResult.serialKeys[0].equals(ParseAuthResult1.serialKeys[0])
						|| !ParseAuthResult.version.equals(ParseAuthResult1.version)) {
					File wintoneLSCFile = new File(bankCardPath
							+ "authmode.lsc");
					if (wintoneLSCFile.exists()) {
						wintoneLSCFile.delete();
						System.out.println("删除项目授权文件");
						strData = null;
					}
				}
			}
		}
		if (strData != null) {
			parseAuthResult = authParser.parse(strData);
		} else {
			strData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			parseAuthResult = authParser.parse(strData);
		}
		if (parseAuthResult.hasExpiryLimit("14")
				|| mResultStruct.expiryCheckEnabled) {
			date_flag = parseAuthResult.checkExpiry("14",
					mResultStruct.currentDate);
		}
		if (strData == null || !parseAuthResult.containsProject("14")) {
			if (strData == null || strData.equals("")) {
				// Same code that recognizeNV21 places in result[2] for a null or empty license
				// text.
				return -10401;
			} else {
				// 用户授权信息是否存在
				TelephonyManager telephonemanage;
				boolean if_exist = false;
				try {
					telephonemanage = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					D_id = "" + telephonemanage.getDeviceId();
					A_id = ""
							+ Secure.getString(context.getContentResolver(),
									Secure.ANDROID_ID);
					S_id = "" + telephonemanage.getSimSerialNumber();
					LicenseSigner MyLicenseSigner = new LicenseSigner();
					String SN = MyLicenseSigner.createSerial("1.0", D_id, A_id, S_id);
					CDKey MyCDKey = new CDKey();
					Common common = new Common();
					// 模板新的授权方式
					String LSCPath = "";
					// SQLlite存放过老的授权文件
					String oldlscPath = "";
					String Wintone_Obj = "";
					// 用户id、序列号、key值
					String[] lsckey_array = { "", "", "", "" };
					DeviceFP MyDeviceFP = new DeviceFP();
					ProcedureAuthOperate MyProcedureAuthOperate = new ProcedureAuthOperate(
							context);
					oldlscPath = MyProcedureAuthOperate
							.getOriginalAuthFilePathByProjectType("14");
					Wintone_Obj = common.getSDPath() + "/AndroidWT/"
							+ "bankcard.lsc";
					File LSCFile_1 = new File(oldlscPath);
					File lscFile_2 = new File(Wintone_Obj);
					// 此条件恒成立
					if (LSCFile_1.exists() == true || lscFile_2.exists() == true || lscFile_2.exists() == false) {
						if (LSCFile_1.exists() == false) {
							SqliteHelperUtils dbHelper = new SqliteHelperUtils(context, "wt.db", 2);
							String DeviceType = dbHelper.queryData(old_lsc,
									null);
							if (DeviceType == null || DeviceType.equals("")) {
								System.out.println("读取授权文件");
								TelephonyManager tm = (TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE);
								WintoneLSCXMLInformation XMLInfo = null;
								if (tm.getDeviceId() != null
										&& !tm.getDeviceId().equals(""))
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(tm.getDeviceId());
								else
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(Secure.getString(
													context.getContentResolver(),
													Secure.ANDROID_ID));
								if (XMLInfo != null) {
									if_exist = MyCDKey
											.checkjhm(XMLInfo.anoString,
													SN, XMLInfo.snoString);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										MyDeviceFP.deviceid = XMLInfo.deviceIdString;
								}
							} else {
								try {
									String[] dbKeyArray = new Common()
											.getSrcPassword(DeviceType,
													"YOUR_LICENSE_KEY").split(",");
									if_exist = MyCDKey.checkjhm(
											dbKeyArray[2], SN,
											dbKeyArray[1]);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										if (D_id.equals(lsckey_array[3]))
											MyDeviceFP.deviceid = lsckey_array[3];
										else
											if_exist = false;
									File MyFileDir = new File(Environment
											.getExternalStorageDirectory()
											.toString() + "/wintone/");
									if (!MyFileDir.exists())
										MyFileDir.mkdirs();
									FileOutputStream mosFileOutputStream = new FileOutputStream(
											oldlscPath);
									mosFileOutputStream.write(DeviceType
											.getBytes());
									mosFileOutputStream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							LSCPath = oldlscPath;
						}
					} else {
						LSCPath = "";
					}
					if (!LSCPath.equals("")) {
						try {
							lsckey_array = MyProcedureAuthOperate
									.readOriginalAuthFileContent(LSCPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if_exist = MyCDKey.checkjhm(lsckey_array[2], SN,
								lsckey_array[1]);
						if (MyDeviceFP.deviceid == null
								|| MyDeviceFP.deviceid.equals(" ")
								|| MyDeviceFP.deviceid.equals("null"))
							if (D_id.equals(lsckey_array[3])) {
								MyDeviceFP.deviceid = lsckey_array[3];
							} else
								if_exist = false;
						if (if_exist == false
								&& lsckey_array.length >= 8) {
							if (lsckey_array[8] != null
									&& lsckey_array[7] != null)
								if_exist = MyCDKey.checkjhm(
										lsckey_array[8], SN,
										lsckey_array[7]);
							if (MyDeviceFP.deviceid == null
									|| MyDeviceFP.deviceid.equals(" ")
									|| MyDeviceFP.deviceid.equals("null")) {
								if (D_id.equals(lsckey_array[9])) {
									MyDeviceFP.deviceid = lsckey_array[9];
								} else
									if_exist = false;
							}
						}
					}
				} catch (Exception e) {
					// 出错时视为未授权
					if_exist = false;
				}
				// Unlike recognizeNV21, the warning path also fails here with -1 instead of
				// letting recognition proceed.
				if (if_exist == false) {
					if (mShowResultSt.authCode == -10090) {
						last = parseAuthResult.checkExpiryWarning();
						if (last == 1) {
							Toast.makeText(
									context,
									"您的授权已于" + parseAuthResult.expiryDate
											+ "到期，请更新授权，否则识别功能将停止使用！",
									1).show();
						}
						return -1;
					} else {
						return authResult;
					}
				} else 
					return 0;
			}
		} else {
			String IDorKey = context.getPackageName();// 获取当前应用程序包名
			PackageInfo packageInfo;
			packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (NameNotFoundException e) {
			}
			String name = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString(); // 获取当前应用程序名称

			String name2 = null;
			try {
				int resId = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());// 获取string.xml中的resId
				name2 = context.getResources().getString(resId);
			} catch (NotFoundException e) {
				e.printStackTrace();
				name2 = "样例软件集团";
			}
			if (name == null || name2 == null) {
				// A null label or company name fails the check outright.
				return -1;
			}
			mShowResultSt.authCode = parseAuthResult.verify("14", Serialkey,
					IDorKey, name, name2);
			if (mShowResultSt.authCode != 0) {
				if (mShowResultSt.authCode == -10090) {
					mShowResultSt.authCode = 0;
					ifLast = true;
				} else {
					return mShowResultSt.authCode;

				}
			}
			// A non-zero date_flag skips this block and ends at the final return of -1.
			if (mShowResultSt.authCode == 0 && date_flag == 0) {
				if (ifLast) {
					last = parseAuthResult.checkExpiryWarning();
					if (last == 1) {
						Toast.makeText(
								context,
								"您的授权已于" + parseAuthResult.expiryDate
										+ "到期，请更新授权，否则识别功能将停止使用！",
								1).show();
					}
				}
				return 0;
			}
		}
		return -1;
	}

	/**
	 * 读取assets中的授权文件，失败时返回null
	 * 
	 * @param manager
	 * @param FileName
	 */
	public String readAuthFileFromAssets(AssetManager manager, String FileName) {
		InputStream inputStream = null;
		String wintoneSDK = null;
		try {
			inputStream = manager.open(FileName);
			String Result = "";
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			Result = new String(buffer);
			wintoneSDK = Result;
			return wintoneSDK;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Binding is asynchronous. The key is kept in pendingAuth and sent once onServiceConnected
	 * runs, so authResult changes only after that callback.
	 */
	public void startAuth(String key) {
		pendingAuth = key;// 传递过来的授权key
		Intent intent = new Intent(context, AuthService.class);
		context.bindService(intent, authConnection,
				context.BIND_AUTO_CREATE);
	}

	/**
	 * Draws a one-line credit into a transparent 846x57 bitmap. Its visibility is then set from a
	 * license check on decodedKey against the asset license only.
	 */
	public ImageView createWatermark(String decodedKey, String email) {
		ImageView imageView = new ImageView(context);
		int textX = 0, textY = 51;
		// The text is replaced whenever email is null or non-empty. Only an empty string keeps it,
		// which draws nothing: "" stays empty, while "a@b" becomes the locale's credit line.
		if (email == null || !email.equals("")) {
			String s = context.getResources().getConfiguration().locale
					.getLanguage();
			Log.i("TAG", s);
			if (s.equals("zh")) {
				email = "银行卡识别技术由 样例软件 提供";
			} else {
				if (s.equals("en")) {
					// English text gets a baseline of 43 instead of 51; other non-Chinese locales
					// keep 51.
					textY = 43;
				}
				email = "Copyright © 2015 by Samplesoft";
			}
		}
		// White anti-aliased text of size 57 is drawn at (textX, textY) on a cleared transparent
		// bitmap.
		Bitmap labelBitmap = Bitmap.createBitmap(846, 57, Config.ARGB_8888);
		Canvas canvas0 = new Canvas(labelBitmap);
		Paint paint0 = new Paint();
		canvas0.drawColor(Color.TRANSPARENT);
		paint0.setColor(Color.WHITE);
		paint0.setTextSize(57);
		paint0.setAntiAlias(true);
		canvas0.drawText(email, textX, textY, paint0);
		imageView.setImageBitmap(labelBitmap);

		LicenseInfo parseAuthResult = new LicenseInfo();
		String wintoneLSL = readAuthFileFromAssets(context.getAssets(),
				"bankcard/authmode.lsc");
		AuthParser authParser = new AuthParser();
		// Only the bundled asset is parsed here; the external copy is not consulted.
		parseAuthResult = authParser.parse(wintoneLSL);
		String IDorKey = null;
		String name, name2 = null;
		if (wintoneLSL != null && parseAuthResult.containsProject("14")) {
			IDorKey = context.getPackageName();// 获取当前应用程序包名
			PackageInfo packageInfo;
			packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (NameNotFoundException e) {
			}
			name = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString(); // 获取当前应用程序名称

			if (name == null) {
				name = "";
			}
			try {
				int resId = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());// 获取string.xml中的resId
				name2 = context.getResources().getString(resId);
				if (name2 == null) {
					name2 = "";
				}
			} catch (NotFoundException e) {
				e.printStackTrace();
				if (name2 == null) {
					name2 = "";
				}
			}
			if (decodedKey != null) {

				// An ImageView starts VISIBLE, so a direct pass leaves it shown. The only
				// visibility change comes from the -10601 retry below, when the Base64-decoded key
				// verifies and the view becomes INVISIBLE.
				if (parseAuthResult.verify("14", decodedKey,
						IDorKey, name, name2) == 0) {
					imageView.setVisibility(View.VISIBLE);
				} else {
					// 校验返回-10601时，先对key做Base64解码再校验
					if (parseAuthResult.verify("14", decodedKey,
							IDorKey, name, name2) == -10601) {
						try {
						Base64 base64 = new Base64();
						// The decoded key is stored on the instance even if the retry fails, and
						// resolveSource returns it from then on.
						decodedSource = base64.decodeStrFromStr(decodedKey);
							if (parseAuthResult.verify("14", decodedSource,
									IDorKey, name, name2) == 0) {
								imageView.setVisibility(View.INVISIBLE);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return imageView;

	}

	// 保存解密后的key值
	private String decodedSource = null;

	/**
	 * Returns the key decoded by createWatermark once one exists, and otherwise echoes the
	 * argument.
	 */
	public String resolveSource(String source) {
		if (decodedSource != null) {
			return decodedSource;
		} else {
			return source;
		}
	}

	/**
	 * 校验授权后查询银行卡信息
	 * 
	 * @param decodedData
	 *            授权key
	 * @param serialKey
	 *            银行卡号
	 */
	public String[] recognizeWithCheck(String decodedData, String serialKey) {
		LicenseInfo parseAuthResult = new LicenseInfo();
		String wintoneLSL = pasteFromSDCard();
		AuthParser authParser = new AuthParser();
		String strData = wintoneLSL;
		if (wintoneLSL != null && enabled == true) {
			// 解析授权文件返回的字符
			ParseAuthResult = authParser.parse(wintoneLSL);
			String assetsData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			ParseAuthResult1 = authParser.parse(assetsData);
			if (!ParseAuthResult1.containsProject("14")) {
				strData = readAuthFileFromAssets(context.getAssets(),
						"bankcard/authmode.lsc");
			} else {
				if (!ParseAuthResult.projectTypes[0].equals(ParseAuthResult1.projectTypes[0])
						|| !ParseAuthResult.packageNames[0].equals(ParseAuthResult1.packageNames[0])
						|| !ParseAuthResult.appNames[0].equals(ParseAuthResult1.appNames[0])
						|| !ParseAuthResult.companyNames[0].equals(ParseAuthResult1.companyNames[0])
						|| !ParseAuthResult.serialKeys[0].equals(ParseAuthResult1.serialKeys[0])
						|| !ParseAuthResult.version.equals(ParseAuthResult1.version)) {
					File wintoneLSCFile = new File(bankCardPath
							+ "authmode.lsc");
					if (wintoneLSCFile.exists()) {
						wintoneLSCFile.delete();
						System.out.println("删除项目授权文件");
						strData = null;
					}
				}
			}
		}
		if (strData != null) {
			parseAuthResult = authParser.parse(strData);
		} else {
			strData = readAuthFileFromAssets(context.getAssets(),
					"bankcard/authmode.lsc");
			parseAuthResult = authParser.parse(strData);
		}
		String[] result = new String[4];
		String IDorKey = null;
		String name, name2;
		if (strData != null && parseAuthResult.containsProject("14")) {
			IDorKey = context.getPackageName();// 获取当前应用程序包名
			PackageInfo packageInfo;
			packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (NameNotFoundException e) {
			}
			name = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString(); // 获取当前应用程序名称

			if (name == null) {
				name = "";
			}
			try {
				int resId = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());// 获取string.xml中的resId
				name2 = context.getResources().getString(resId);
			} catch (NotFoundException e) {
				e.printStackTrace();
				name2 = "";
			}
			// A missing key or empty serialKey does not stop the call. It switches to the
			// device-bound check below.
			if (decodedData != null && serialKey != null
					&& !serialKey.equals("")) {
				int queryResult = parseAuthResult.verify("14",
						decodedData, IDorKey, name, name2);
				if (queryResult == 0) {
					result = parseBankInfo(serialKey);
				} else {
					// -10601 leads to a retry with the Base64-decoded key. If the IOException is
					// thrown, the result stays all null.
					if (queryResult == -10601) {
						try {
							Base64 base64 = new Base64();
							String decodedKey = base64
									.decodeStrFromStr(decodedData);
							if (parseAuthResult.verify("14", decodedKey,
									IDorKey, name, name2) == 0) {
								result = parseBankInfo(serialKey);
							} else {
								result[0] = String.valueOf(-1);
								result[1] = context.getResources()
										.getString(
												context.getResources()
														.getIdentifier(
																"toast_code",
																"string",
																context.getPackageName()))
										+ queryResult;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// -10090 is treated as licensed: the lookup runs and the expiry toast may
						// appear.
						if (queryResult == -10090) {
							result = parseBankInfo(serialKey);
							last = parseAuthResult.checkExpiryWarning();
							if (last == 1) {
								Toast.makeText(
										context,
										"您的授权已于"
												+ parseAuthResult.expiryDate
												+ "到期，请更新授权，否则识别功能将停止使用！",
										1).show();
							}
						} else {
							result[0] = String.valueOf(-1);
							result[1] = context.getResources().getString(
									context.getResources().getIdentifier(
											"toast_code", "string",
											context.getPackageName()))
									+ queryResult;

						}

					}

				}
			} else {
				if (strData == null || strData.equals("")) {
					result[0] = String.valueOf(-1);
					result[1] = context.getResources().getString(
							context.getResources().getIdentifier("toast_code",
									"string", context.getPackageName()))
							+ String.valueOf(-10401);
				} else {
					// 用户授权信息是否存在，使用已保存的设备标识
					boolean if_exist = false;
					// The device identifiers are not read again here. The serial uses whatever an
					// earlier recognizeNV21 or checkAuth call stored, or three empty strings.
					LicenseSigner MyLicenseSigner = new LicenseSigner();
					String SN = MyLicenseSigner.createSerial("1.0", D_id,
							A_id, S_id);
					CDKey MyCDKey = new CDKey();
					Common common = new Common();
					// 模板新的授权方式
					String LSCPath = "";
					// SQLlite存放过老的授权文件
					String oldlscPath = "";
					String Wintone_Obj = "";
					// 用户id、序列号、key值
					String[] lsckey_array = { "", "", "", "" };
					DeviceFP MyDeviceFP = new DeviceFP();
					TelephonyManager telephonemanage = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					ProcedureAuthOperate MyProcedureAuthOperate = new ProcedureAuthOperate(
							context);
					oldlscPath = MyProcedureAuthOperate
							.getOriginalAuthFilePathByProjectType("14");
					Wintone_Obj = common.getSDPath() + "/AndroidWT/"
							+ "bankcard.lsc";
					File LSCFile_1 = new File(oldlscPath);
					File lscFile_2 = new File(Wintone_Obj);
					// 此条件恒成立
					if (LSCFile_1.exists() == true || lscFile_2.exists() == true || lscFile_2.exists() == false) {
						if (LSCFile_1.exists() == false) {
							SqliteHelperUtils dbHelper = new SqliteHelperUtils(context, "wt.db", 2);
							String DeviceType = dbHelper.queryData(old_lsc,
									null);
							if (DeviceType == null || DeviceType.equals("")) {
								System.out.println("读取授权文件");
								TelephonyManager tm = (TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE);
								WintoneLSCXMLInformation XMLInfo = null;
								if (tm.getDeviceId() != null
										&& !tm.getDeviceId().equals(""))
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(tm.getDeviceId());
								else
									XMLInfo = WintoneLSCOperateTools
											.ReadAuthFile(Secure.getString(
													context.getContentResolver(),
													Secure.ANDROID_ID));
								if (XMLInfo != null) {
									if_exist = MyCDKey
											.checkjhm(
													XMLInfo.anoString, SN,
													XMLInfo.snoString);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid
													.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										MyDeviceFP.deviceid = XMLInfo.deviceIdString;
								}
							} else {
								try {
									String[] dbKeyArray = new Common()
											.getSrcPassword(DeviceType,
													"YOUR_LICENSE_KEY").split(
													",");
									if_exist = MyCDKey.checkjhm(
											dbKeyArray[2], SN,
											dbKeyArray[1]);
									if (MyDeviceFP.deviceid == null
											|| MyDeviceFP.deviceid
													.equals(" ")
											|| MyDeviceFP.deviceid
													.equals("null"))
										if (D_id.equals(lsckey_array[3]))
											MyDeviceFP.deviceid = lsckey_array[3];
										else
											if_exist = false;
									File MyFileDir = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/wintone/");
									if (!MyFileDir.exists())
										MyFileDir.mkdirs();
									FileOutputStream mosFileOutputStream = new FileOutputStream(
											oldlscPath);
									mosFileOutputStream.write(DeviceType
											.getBytes());
									mosFileOutputStream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							LSCPath = oldlscPath;
						}
					} else {
						LSCPath = "";
					}
					if (!LSCPath.equals("")) {
						try {
							lsckey_array = MyProcedureAuthOperate
									.readOriginalAuthFileContent(LSCPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if_exist = MyCDKey.checkjhm(lsckey_array[2], SN,
								lsckey_array[1]);
						if (MyDeviceFP.deviceid == null
								|| MyDeviceFP.deviceid.equals(" ")
								|| MyDeviceFP.deviceid.equals("null"))
							if (D_id.equals(lsckey_array[3])) {
								MyDeviceFP.deviceid = lsckey_array[3];
							} else
								if_exist = false;
						if (if_exist == false
								&& lsckey_array.length >= 8) {
							if (lsckey_array[8] != null
									&& lsckey_array[7] != null)
								if_exist = MyCDKey.checkjhm(
										lsckey_array[8], SN,
										lsckey_array[7]);
							if (MyDeviceFP.deviceid == null
									|| MyDeviceFP.deviceid.equals(" ")
									|| MyDeviceFP.deviceid.equals("null")) {
								if (D_id.equals(lsckey_array[9])) {
									MyDeviceFP.deviceid = lsckey_array[9];
								} else
									if_exist = false;
							}
						}
					}
					if (if_exist)
						result = parseBankInfo(serialKey);
					else {
						result[0] = String.valueOf(-1);
						result[1] = context.getResources().getString(
								context.getResources().getIdentifier(
										"toast_code", "string",
										context.getPackageName()))
								+ String.valueOf(authResult);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Splits the engine's '$'-separated bank info into four fields, and assumes the text starts
	 * with '$'. For "$A$B$C$D$": the second '$' at index 2 gives substring(1,2)="A", and the
	 * third, fourth and fifth '$' give "B", "C" and "D". Text after the fifth '$' is ignored, and
	 * missing separators leave the later slots null.
	 */
	private String[] parseBankInfo(String serialKey) {
		String[] result = new String[4];
		// This lookup uses a fresh BankCardAPI, not mCardRecognize, and does not initialise it.
		BankCardAPI bankinfo = new BankCardAPI();
		StringBuffer allinfo = new StringBuffer(
				bankinfo.GetBankInfo(serialKey));
		int iFind = 0;
		int iPos_pre = 0;

		for (int i = 0; i < allinfo.length(); i++) {

			if (allinfo.charAt(i) == '$') {
				iFind++;
				if (iFind == 2) {
					result[0] = allinfo.substring(1, i);
				} else {
					if (iFind == 3) {
						result[1] = allinfo.substring(iPos_pre, i);
					} else {
						if (iFind == 4) {
							result[2] = allinfo.substring(iPos_pre, i);
						} else {
							if (iFind == 5) {
								result[3] = allinfo.substring(iPos_pre, i);
							}
						}
					}
				}

				// Each field starts just after the previous '$'.
				iPos_pre = i + 1;

			}
		}
		return result;
	}

	/**
	 * The binding is used once. When it connects, the pending key is sent, the reply is stored and
	 * toasted, and the service is unbound in finally, even if authorize throws.
	 */
	public ServiceConnection authConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (AuthService.AuthBinder) service;
			try {
				AuthRequest authRequest = new AuthRequest();
				authRequest.authKey = pendingAuth;
				// The stored code becomes the failure code for every later device-bound check, in
				// all instances.
				authResult = binder.authorize(authRequest);
				if (authResult != 0) {
					Toast.makeText(context,
							"ReturnAuthority:" + authResult,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context,
							"success",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (binder != null) {
					context.unbindService(authConnection);
				}
			}
		}
	};

	/**
	 * Despite what it is called, this only reads. It ensures both folders exist, then returns the
	 * full text of authmode.lsc, or null if the file is absent or any step throws.
	 */
	private String pasteFromSDCard() {
		String wintoneLSL = null;
		try {
			File file = new File(bankCardPath1);
			if (!file.exists()) {
				file.mkdirs();
			}
			File file1 = new File(bankCardPath);
			if (!file1.exists()) {
				file1.mkdirs();
			}
			File fileRecord = new File(bankCardPath + "authmode.lsc");

			if (fileRecord.exists()) {
				FileInputStream in;
				in = new FileInputStream(bankCardPath + "authmode.lsc");
				String Result = "";
				// Sized by available() and filled with one read, the same way
				// readAuthFileFromAssets reads the asset.
				byte[] buffer = new byte[in.available()];
				in.read(buffer);
				in.close();
				Result = new String(buffer);
				wintoneLSL = Result;
				return wintoneLSL;
			} else
				return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Shuts down the engine started in the constructor.
	 */
	public void release() {
		if (mCardRecognize != null) {
			mCardRecognize.WTUnInitCardKernal();
		}
	}

	/**
	 * These setters forward straight to the engine. mCardRecognize is assigned once in the
	 * constructor, so the null guards always pass.
	 */
	public void setRoi(int[] roi, int size, int angle) {
		if (mCardRecognize != null) {
			mCardRecognize.WTSetROI(roi, size, angle);
		}
	}

	public void setFilterInvalid(int bfilter) {
		if (mCardRecognize != null) {
			mCardRecognize.SetFilterInvalidCard(bfilter);
		}
	}

	public void setExpiryDateCheck(int mexpiryflag) {
		if (mCardRecognize != null) {
			mCardRecognize.SetExpiryDateFlag(mexpiryflag);
		}
	}


}
