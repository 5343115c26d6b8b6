/*
 * Shows recommended cash products, each with a yield, a yield description, a name and a buy
 * button. Clicks do not start trades here: startTrade packs the product into a Bundle and hands it
 * to the supplied callback with code 28, and the caller decides what to open. The buy button
 * checks login first and opens registration for a user who is not logged in. Tapping the rest of
 * the row always goes to the callback. Both paths ignore taps that SysUtils reports as fast
 * clicks.
 */
package com.evlavo.piggy.adp.label;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.label.home.RecommendProduct;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

public class HomeCashListAdp extends RecyclerView.Adapter {

    private Context context;
    private List<RecommendProduct> products;
    private BundleResultCallback callback;

    public HomeCashListAdp(Context context,List<RecommendProduct> products, BundleResultCallback callback) {
        this.context = context;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final CashViewHolder holder = (CashViewHolder) viewHolder;
        // A null entry returns before any text is set or any listener is attached.
        final RecommendProduct product = products.get(i);
        if(product == null) return;
        // A product counts as held only when getIsHold is exactly "1". That flag picks the button
        // label, view holdings or buy now, and which analytics event a buy-button tap sends.
        final boolean isHold = StrUtils.equals("1",product.getIsHold());
        String rate = product.getYield();
        String date = product.getYieldDesc();
        String title = product.getProductName();
        // An empty or null field shows "--".
        holder.rateView.setText(StrUtils.isEmpty(rate)?"--":rate);
        holder.dateView.setText(StrUtils.isEmpty(date)?"--":date);
        holder.titleView.setText(StrUtils.isEmpty(title)?"--":title);
        if(isHold){
            holder.buyButton.setText("查看持仓");
        }else{
            holder.buyButton.setText("立即买入");
        }
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SysUtils.isFastClick()) {
                    if(!UserHelper.isLoggedIn()){
                        openRegister();
                    }else{
                        startTrade(product,true);
                    }
                    // Tracking runs after the login branch, so the event is recorded whether the
                    // tap opened registration or went to the callback.
                    if(isHold){
                        AnalyticsHelper.trackEvent(AppPiggy.getApp(), "73440", new String[0]);
                    }else{
                        AnalyticsHelper.trackEvent(AppPiggy.getApp(), "73430", new String[0]);
                    }
                }
            }
        });
        // Row taps skip the login check and pass flag false, so the callback can tell them apart
        // from buy-button taps.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SysUtils.isFastClick() ) {
                    startTrade(product,false);
                }
            }
        });
    }

    /**
     * Opens registration marked as coming from the home page and from a trade, and passes a
     * NavInfo built from 0 and 2.
     */
    private void openRegister(){
        NavInfo navInfo =  new NavInfo(0,2);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", "首页");
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.startFromContext(context, AtyRegister.class,bundle,null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.lay_home_cashmanager,viewGroup,false);
        return new CashViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Does nothing when no callback was given.
     */
    private void startTrade(RecommendProduct product,boolean flag){
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("IT_ENTITY",product);
            bundle.putBoolean("IT_TYPE",flag);//true：买入按钮 false：整个布局
            callback.onResult(bundle, 28);
        }
    }

    class CashViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rootLayout;
        Button buyButton;
        TextView titleView,rateView,dateView;

        public CashViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_home_cash);
            buyButton = itemView.findViewById(R.id.btn_cash_buy_look);
            titleView = itemView.findViewById(R.id.tv_cash_title);
            rateView = itemView.findViewById(R.id.tv_sevenYearRate_cash);
            dateView = itemView.findViewById(R.id.tv_incomeDate_seven_cash);
        }
    }
}
