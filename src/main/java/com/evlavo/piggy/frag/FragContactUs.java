/*
 * Shows the contact page: the service phone number, a highlighted instruction for following a
 * public account, a server-fetched group list, and a link to feedback. parseArgment starts the
 * group query and onReqNetFinished fills the list, while stepAllViews binds the views and fills
 * the fixed text. Taps arrive through onXmlBtClick and lead to dial, feedback or follow dialogs.
 * In QA mode a long press on the phone number opens a dialog listing app, device, network and
 * configuration values.
 */
package com.evlavo.piggy.frag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.QqDetail;
import com.evlavo.datalib.entity.QqGroup;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.QqGroupAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.InScrollListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragContactUs extends AbsPiggyNetFrag {
    private TextView serveNumView;
    private TextView helpText;
    private InScrollListView qqListView;
    private List<QqDetail> qqList;
    /**
     * Handle type given to the group query and checked in onReqNetFinished to pick out its result.
     */
    private static final int REQ_QQ_GROUP = 1;

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Only the group query is handled; a failed request or a null list leaves the list view as
        // it was.
        if (result.mReqOpt.getHandleType() == REQ_QQ_GROUP) {
            if (result.isSuccess()) {
                QqGroup qqGroup = (QqGroup) result.mData;
                if (qqGroup != null && qqGroup.getQqList() != null) {
                    qqList = qqGroup.getQqList();
                    QqGroupAdp adp = new QqGroupAdp(getPiggyActivity(), qqList);
                    qqListView.setAdapter(adp);
                }
            }
        }
    }

    /**
     * The text setters need the views found first, so showServeNumber and highlightHelpText run
     * after the lookups.
     */
    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        helpText = (TextView) view.findViewById(R.id.tvHelp1);
        serveNumView = (TextView) view.findViewById(R.id.tv_serve_num);
        qqListView = (InScrollListView) view.findViewById(R.id.qqlist);
        showServeNumber();
        highlightHelpText();
    }

    /**
     * Colors characters 8 through 12 of the fixed text (end index 13 is exclusive), the quoted
     * name without its quote marks, in the app's highlight color; the indexes must change if the
     * text does.
     */
    private void highlightHelpText() {
        Spannable content = new SpannableString("进入微信，关注“示例零钱盒”");
        int fundCodeEnd = 8;
        int fundCodeStart = 13;
        int color = getResources().getColor(R.color.haomaichuxuguan);
        content.setSpan(new ForegroundColorSpan(color), fundCodeEnd, fundCodeStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpText.setText(content);
    }

    /**
     * Starts the group query on entry; the reply arrives in onReqNetFinished.
     */
    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        TmsApi.queryQqGroup(REQ_QQ_GROUP, this);

    }

    /**
     * Fills the number and adds a long-press handler that opens the debug dialog only in QA mode;
     * it returns true in both modes, so the long press is always consumed.
     */
    public void showServeNumber() {
        serveNumView.setText(TempTools.getServerCxgPhone());
        serveNumView.setLongClickable(true);
        serveNumView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (GlobalParams.getInstance().isQaMode()) {
                    showDebugInfo();
                }
                return true;
            }
        });
    }


    /**
     * Each handled id runs its action and then still falls through to the base class, whose result
     * is returned.
     */
    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.lay_serve_num: {
                showDialDialog(serveNumView.getText().toString());
                break;
            }
            case R.id.lay_feed_back: {
                openFeedback();
                break;
            }
            // Copies the fixed account name to the clipboard before showing the dialog that tells
            // the user it was copied.
            case R.id.btn_weChat: {
                SysUtils.copyText(getActivity().getApplicationContext(), "example_account");
                showWeChatDialog();
                break;
            }
        }
        return super.onXmlBtClick(view);
    }

    /**
     * Opens the generic fragment host activity with FragFeedback's class name and a NavInfo(0, 0)
     * in the bundle.
     */
    private void openFeedback() {
        NavInfo nf = new NavInfo(0, 0);
        Bundle bd = new Bundle();
        bd.putParcelable("IT_NAV_INFO", nf);
        bd.putString("IT_FRAG_NAME", FragFeedback.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, 1, null);
    }

    /**
     * Builds an ordered map from section title to key and value rows and shows it in a scrolling
     * dialog. LinkedHashMap keeps insertion order, so sections and rows appear in the order they
     * are put.
     */
    private void showDebugInfo() {

        Map<String, Map<String, String>> data = new LinkedHashMap<String, Map<String, String>>();
        Map<String, String> debug = new LinkedHashMap<String, String>();
        debug.put("App_package", getActivity().getPackageName());
        debug.put("App_VCode", String.valueOf(SysUtils.getVersion(getActivity())));
        debug.put("App_VName", SysUtils.getVersionName(getActivity()));
        debug.put("Html_VName", Html5FileUtil.getVersion() + "");
        // Placeholders fix the row positions; the package scan below overwrites them, and they
        // stay blank if the scan throws or finds nothing.
        debug.put("App_InsTime", "");
        debug.put("App_updTime", "");
        debug.put("deviceId", DeviceIdManager.getDeviceId(getPiggyActivity()));
        debug.put("buildVersion", GlobalParams.zeroText);
        data.put("应用信息", debug);
        try {
            // Scans all installed packages for this app's own name to read its first install and
            // last update times.
            List<PackageInfo> packs = getActivity().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
            for (PackageInfo pack : packs) {
                if (StrUtils.equals(pack.packageName, getActivity().getPackageName())) {
                    debug.put("App_InsTime", String.valueOf(pack.firstInstallTime));
                    debug.put("App_updTime", String.valueOf(pack.lastUpdateTime));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> test = new LinkedHashMap<String, String>();
        test.put("Debug_Entaty", GlobalParams.getInstance().isCacheEnabled() + "");
        test.put("MainUrl", GlobalParams.getInstance().getUserId());
        test.put("HbUrl", GlobalParams.getInstance().getDeviceId());
        test.put("IconUrl", GlobalParams.getInstance().getBankImageUrl());
        data.put("调试信息", test);
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.putAll(AppPiggy.getAppPiggy().getMapStr());
        data.put("网络参数", params);
        Map<String, String> meta = new LinkedHashMap<String, String>();
        meta.put("channeId", AppConfig.getChannelId());
        meta.put("TransactionCoopId", AppConfig.getCoopId());
        meta.put("TransactionActionId", AppConfig.getActionId());
        meta.put("TransactionCorpId", AppConfig.getCorpId());

        // Concatenating with an empty string turns a missing value into the text null before
        // masking.
        String tempStr = SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_ID") + "";
        meta.put("XG_APPID", maskNumber(tempStr));
        tempStr = SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_KEY") + "";
        meta.put("XG_APPKEY", maskNumber(tempStr));
        tempStr = SysUtils.getMetaData(getActivity(), "UMENG_APPKEY") + "";
        meta.put("UMENG_APPKEY", maskNumber(tempStr));
        meta.put("UMENG_CHANNEL", AppConfig.getUmengChannel());
        data.put("Meta", meta);
        // One vertical LinearLayout inside a ScrollView: a padded header per section, then one
        // KEY:value line per entry with the key upper-cased.
        ScrollView view = new ScrollView(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(20, 20, 20, 20);
        view.addView(layout);
        Set<String> keyCatergory = data.keySet();
        for (String category : keyCatergory) {
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView txtCategory = new TextView(getActivity());
            txtCategory.setPadding(0, 20, 0, 5);
            txtCategory.setText(category);
            layout.addView(txtCategory);
            Map<String, String> dataMap = data.get(category);
            Set<String> discriptHi = dataMap.keySet();
            for (String key : discriptHi) {
                StringBuilder strBD = new StringBuilder();
                TextView diffDescVersion = new TextView(getActivity());
                strBD.append(key.toUpperCase() + ":");
                strBD.append(dataMap.get(key));
                diffDescVersion.setText(strBD.toString());
                layout.addView(diffDescVersion);
            }
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle("更多");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Strings longer than 8 characters keep their first and last 4 with four asterisks between, so
     * a 12-character value abcdefghijkl becomes abcd****ijkl; 8 characters or fewer are returned
     * unchanged. Needs a non-null argument.
     */
    private String maskNumber(String number) {
        int length = number.length();
        if (length > 8) {
            return number.substring(0, 4) + "****" + number.substring(length - 4, length);
        }
        return number;
    }


    /**
     * Cancel only dismisses; confirm opens the messaging app if its package is installed, else
     * shows a toast.
     */
    private void showWeChatDialog() {
        showConfirmDialog("关注微信", "公众号已复制，点击“去关注”，进入微信，优质服务等你来哟！", "取消", "去关注", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SysUtils.checkAPK("com.tencent.mm", getActivity())) {
                            SysUtils.openApp("com.tencent.mm", getActivity());
                        } else {
                            showToast("未安装微信或者安装的版本不支持");
                        }
                    }
                });
    }

    /**
     * Confirm strips hyphens and outer spaces, so 123-456 becomes 123456, and opens the dialer
     * with it through a DIAL intent, which leaves placing the call to the user.
     */
    private void showDialDialog(final String num) {
        showConfirmDialog("拨打客服电话", num, "取消", "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = num.replace("-", "").trim();
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getFragTitle() {
        return "联系我们";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_contact_us;
    }
}
