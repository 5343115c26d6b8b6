package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.dialog.DialogManager;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.UpdateService;
import com.evlavo.piggy.entity.UpDateInfo;

/**
 * The update screen: over the screen below it, a dialog with the new version and what it brings.
 * "立即更新" hands the package address to UpdateService, which downloads and installs it; an update
 * that is not forced ("1" in versionNeedUpdate) can also be put off.
 */
public class AtyUpdate extends AbsAty implements DialogManager.DialogClickListener {
    private static final String FORCED = "1";
    private UpDateInfo info;
    private final DialogManager dialogManager = new DialogManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = getIntent().getParcelableExtra("IT_BEAN");
        if (info == null || StrUtils.isEmpty(info.getUpdateUrl())) {
            finish();
            return;
        }
        boolean forced = FORCED.equals(info.getVersionNeedUpdate());
        String title = "发现新版本" + StrUtils.getStr(info.getVersionNum(), "");
        DialogManager.Builder builder = new DialogManager.Builder(forced ? null : "以后再说", "立即更新",
                title, StrUtils.getStr(info.getUpdateDesc(), ""));
        dialogManager.showDialog(this, builder.setCancelable(!forced), 0);
    }

    @Override
    public void onDialogClick(int requestCode, int which) {
        if (which == CODE_POSITIVE) {
            Intent download = new Intent(this, UpdateService.class);
            download.putExtra("IT_NAME", "发现新版本" + StrUtils.getStr(info.getVersionNum(), ""));
            download.putExtra("IT_URL", info.getUpdateUrl());
            startService(download);
        }
        finish();
    }
}
