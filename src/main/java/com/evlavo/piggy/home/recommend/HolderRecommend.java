/*
 * Shows a titled recommend section whose body is a nested vertical list of products. The
 * constructor sets up the inner RecyclerView with a linear layout and a line divider once. Each
 * bindData then fills the header and shows or hides the list. It also installs a fresh
 * SimpleTypeAdapter whose creator builds HolderItemRecommend rows and whose binder passes this
 * holder's launcherListener to each row before binding it.
 */
package com.evlavo.piggy.home.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.HomeRecommendBean;
import com.evlavo.piggy.home.mode.RecommendItemBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.home.topic.view.LineDivider;

import evlavo.android.piggy.R;

public class HolderRecommend extends HomeBindHolder<HomeRecommendBean> {
    private TextView titleView;
    private TextView subTitleView;
    private RecyclerView productList;

    public HolderRecommend(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);

        productList = (RecyclerView) findView(R.id.rcl_product_recommend);
        // Set once in the constructor rather than per bind, so a recycled holder keeps a single
        // layout manager and does not stack extra dividers.
        productList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        productList.addItemDecoration(new LineDivider());
    }

    @Override
    public void bindData(HomeRecommendBean data) {
        // A null section binds nothing and leaves the previous views as they were.
        if (data == null) return;

        LogUtils.d("Home-Recommend", "bind, data: " + data);

        titleView.setText(data.title);

        subTitleView.setText(data.info);

        // When the product list is empty the inner RecyclerView is set to GONE, so the header
        // stands alone.
        if (!HomeTextHelper.isCollectionEmpty(data.dataList)) {
            productList.setVisibility(View.VISIBLE);
        } else {
            productList.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind, so rows from the previously bound section are not
        // carried over into this one.
        SimpleTypeAdapter<RecommendItemBean> adapter = new SimpleTypeAdapter.Builder<RecommendItemBean>()
                .setViewCreator((p, t) -> createItemHolder(p, t))
                .setBinder((itemHolder, position, item) -> bindItem((HolderItemRecommend) itemHolder, position, item))
                .build();
        productList.setAdapter(adapter);
        adapter.setItems(data.dataList);
    }

    private static RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return HolderItemRecommend.create(parent);
    }

    /**
     * The listener is handed over before bindData so the row already holds it when its buy button
     * is wired and tapped.
     */
    private void bindItem(HolderItemRecommend itemHolder, int position, RecommendItemBean item) {
        itemHolder.setLauncherListener(launcherListener);
        itemHolder.bindData(item);
    }

    public static HolderRecommend create(ViewGroup parent) {
        return new HolderRecommend(ViewInflater.inflate(R.layout.holder_home_recommend,
                parent));
    }
}
