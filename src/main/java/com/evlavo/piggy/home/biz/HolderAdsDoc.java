/*
 * Shows one AdsDoc title as a home list row. When the doc carries a link, a tap opens that link in
 * a local webview through the app's global decouple helper. create inflates the row, and bindData
 * fills the text and then sets or clears the click listener.
 */
package com.evlavo.piggy.home.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.mode.AdsDoc;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

public class HolderAdsDoc extends HomeBindHolder<AdsDoc> {

    TextView titleView;

    public HolderAdsDoc(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_holder_ads_doc);
    }

    public static HolderAdsDoc create(ViewGroup parent) {
        return new HolderAdsDoc(ViewInflater.inflate(R.layout.item_hoder_home_ads_doc, parent));
    }

    @Override
    public void bindData(AdsDoc data) {
        // A null doc returns before the view is touched, so a recycled row keeps its previous
        // title and listener.
        if (data == null) {
            return;
        }
        titleView.setText(data.title);
        // With no link the listener is cleared here, so a recycled view does not keep the listener
        // from an earlier doc.
        if (!StrUtils.isEmpty(data.urlLink)) {
            titleView.setOnClickListener(v->onDocClick(data, v));
        } else {
            titleView.setOnClickListener(null);
            LogUtils.d("HolderAdsDoc", "no url");
        }
    }

    private void onDocClick(AdsDoc data, View v) {
        // Reads urlLink from the doc captured at bind time, which was non-empty when this listener
        // was set.
        AppPiggy.getAppPiggy().getGlobalDecoupleHelper().stepLocalWebview(itemView.getContext(), data.urlLink);
    }
}
