/*
 * Finds app-store apps on the device, checks whether packages are installed, and starts other apps
 * or a store page for them. Installed state comes from the PackageManager in one of two ways:
 * asking which activities carry the app-market category, or scanning every installed package
 * against a list of names. The launch helpers add FLAG_ACTIVITY_NEW_TASK so any Context can start
 * an activity. openApp falls back to launchAppMarket when its target cannot be found.
 */
package com.evlavo.lib.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class MarketUtils {
    /**
     * Fixed package names that isContainMarket looks for; their order does not change its result,
     * since any single match returns true.
     */
    static ArrayList<String> marketApk = new ArrayList<String>() {
        {
            //腾讯应用宝
            add("com.tencent.android.qqdownloader");
            //小米
            add("com.xiaomi.market");
            //华为
            add("com.huawei.appmarket");
            //OPPO
            add("com.oppo.market");
            //百度
            add("com.baidu.appsearch");
            //360
            add("com.qihoo.appstore");
        }
    };


    /**
     * 打开app应用市场的APP详情,要求已安装应用市场
     *
     * @param context
     * @param packageName 包名
     */
    public static void launchAppMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent localIntent = new Intent("android.intent.action.VIEW", uri);
        // Needed because context may be an Application or Service, and starting an activity from a
        // non-Activity context without a new task fails.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the market scheme, so the user gets a short message instead
            // of the exception reaching the caller.
            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取安装的应用市场
     *
     * @param context
     * @return 已安装的应用市场包名
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        // Gets one entry per matching activity, so a store with several such activities appears
        // more than once; a null context yields this empty list.
        ArrayList<String> pkgs = new ArrayList<String>();

        if (null == context) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // Asks the system for main activities declared with the app-market category, rather than
        // using the fixed marketApk list.
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }

        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            // An entry without activityInfo throws here; pkgName then stays empty and the entry is
            // skipped below.
            try {
                ResolveInfo info = infos.get(i);
                pkgName = info.activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }

            pkgs.add(pkgName);
        }
        return pkgs;
    }

    /**
     * 筛选出已安装的应用包
     *
     * @param context    上下文
     * @param mInputPkgs 需要过滤的应用包
     * @return 过滤后的已安装的应用包
     */
    public static ArrayList<String> filterInstalledPkgs(Context context, ArrayList<String> mInputPkgs) {
        // The result keeps the order of mInputPkgs, and a name repeated in the input is added once
        // per repeat; a null context or an empty input gives an empty list.
        ArrayList<String> pkgs = new ArrayList<>();
        if (null == context || null == mInputPkgs || mInputPkgs.size() == 0) {
            return pkgs;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        int packageSize = packages.size();

        int inputSize = mInputPkgs.size();
        // Each input name is compared with installed packages until its first match, so the cost
        // grows with input count times installed count.
        for (int i = 0; i < inputSize; i++) {
            for (int j = 0; j < packageSize; j++) {
                String str = mInputPkgs.get(i);

                String pkgName = "";
                try {
                    PackageInfo packageInfo = packages.get(j);
                    pkgName = packageInfo.applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(pkgName)) {
                    continue;
                }

                if (StrUtils.equals(pkgName, str)) {
                    pkgs.add(pkgName);
                    break;
                }
            }
        }
        return pkgs;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    private static List<String> getApkPackage(Context context, Application application) {

        List<PackageInfo> infos = null;
        Context ctx = context;
        // Falls back to the Application when no context is given; if both are null the lookup
        // throws, which isContainMarket catches.
        if (null == context) {
            ctx = application;
        }

        PackageManager pm = ctx.getPackageManager();
        infos = pm.getInstalledPackages(0);
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < infos.size(); i++) {
            PackageInfo pi = infos.get(i);
            String pkgName = pi.packageName;
            if (!TextUtils.isEmpty(pkgName)) {
                array.add(pkgName);
            }
        }
        return array;
    }

    /**
     * 是否安装了应用市场
     *
     * @param context
     * @return
     */
    public static boolean isContainMarket(Context context, Application application) {

        try {
            // Any failure while listing packages lands in the catch below, and the method returns
            // false.
            List<String> installedPks = MarketUtils.getApkPackage(context, application);

            int size = marketApk.size();
            // Returns true as soon as any listed store is installed; for example, if only the
            // second listed store is installed, the first outer pass finds nothing and the second
            // returns true.
            for (int i = 0; i < size; i++) {
                String market = marketApk.get(i);
                int lenSys = installedPks.size();
                for (int j = 0; j < lenSys; j++) {
                    String localPkg = installedPks.get(j);
                    if (StrUtils.equals(market, localPkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否安装APP
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // context must be non-null, and the name must match an installed package exactly, so
        // partial names give false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 跳转打开B应用
     */
    public static void jumpAppB(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // The launch intent serves only as a check that the package is installed with a launcher
        // entry; its target is replaced below.
        Intent appIntent = packageManager.getLaunchIntentForPackage(pkgName);
        if (null != appIntent) {
            appIntent.putExtra("IT_TYPE", "piggy");
            // Opens a fixed entry activity inside the target package instead of its default
            // launcher activity, and passes the IT_TYPE extra.
            appIntent.setComponent(new ComponentName(pkgName, "com.evlavo.fund.init.AtyEntry"));
            appIntent.setAction("android.intent.action.MAIN");
            // setFlags replaces any flags the launch intent carried, leaving only
            // FLAG_ACTIVITY_NEW_TASK.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        } else {
            Toast.makeText(context, "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when an activity or store page was started, and false only when the app is
     * missing and noMarket is set. A request for yfPckName is first redirected to gjPckName.
     */
    public static boolean openApp(String packgeName, Context mContext, boolean noMarket,String gjPckName,String yfPckName) {

        try {
            PackageManager pm = mContext.getPackageManager();
            if (yfPckName.equals(packgeName)) {
                packgeName = gjPckName;
            }
            // Throws NameNotFoundException when the package is not installed; the second catch
            // handles it.
            PackageInfo pi = pm.getPackageInfo(packgeName, 0);

            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pi.packageName);
            final Iterator<ResolveInfo> iterator = pm.queryIntentActivities(intent, 0).iterator();
            // Throws NoSuchElementException when the package has no launcher activity; the first
            // catch handles it.
            final ResolveInfo ri = iterator.next();
            if (ri != null) {
                packgeName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                // When the resolved package name contains yfPckName, the fixed entry activity is
                // opened; otherwise the launcher activity found above is used.
                if (!StrUtils.isEmpty(packgeName) && packgeName.contains(yfPckName)) {
                    Intent it = new Intent();
                    it.setComponent(new ComponentName(packgeName, "com.evlavo.fund.init.AtyEntry"));
                    it.setAction(Intent.ACTION_MAIN);
                    it.putExtra("IT_TYPE", "piggy");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(it);
                } else {
                    final Intent launcherIntent = new Intent("android.intent.action.MAIN");
                    launcherIntent.addCategory("android.intent.category.LAUNCHER");
                    launcherIntent.setComponent(new ComponentName(packgeName, className));
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.putExtra("IT_TYPE", "piggy");
                    mContext.startActivity(launcherIntent);
                }
            }
            return true;
        } catch (NoSuchElementException e) {
            // packgeName may already hold gjPckName here, so both the WeChat message check and the
            // store page use the redirected name.
            if ("com.tencent.mm".equals(packgeName)) {
                Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
            }
            if (!noMarket) {
                MarketUtils.launchAppMarket(mContext, packgeName);
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            if ("com.tencent.mm".equals(packgeName)) {
                Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
            }
            if (!noMarket) {
                MarketUtils.launchAppMarket(mContext, packgeName);
                return true;
            }
            return false;
        }
    }
}
