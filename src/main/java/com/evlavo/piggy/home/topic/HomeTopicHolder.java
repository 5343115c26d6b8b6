/*
 * Shows a home-page card with two tabs over one RecyclerView. Tab 0 shows weekly topics through
 * weeklyAdapter and any other tab shows fans topics through fansAdapter, with the adapter swapped
 * on each selection. bindData stores the CountUpDetailBean, groups its weekly topics off the main
 * thread and fills the weekly list. The fans list is rebuilt from the same bean each time its tab
 * is shown. Like-count changes published on two LiveDataBus keys are applied to the matching rows
 * of each list, and every path reads the shared topicData.
 */
package com.evlavo.piggy.home.topic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.idcardscan.biz.compatible.AbsRecyHolder;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.arch.VmSingleObserverBase;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.CountUpDetailBean;
import com.evlavo.piggy.home.mode.HomeWeeklyTopicBean;
import com.evlavo.piggy.home.topic.fans.FansHolder;
import com.evlavo.piggy.home.topic.fans.FragListFansTopic;
import com.evlavo.piggy.home.topic.mode.FansTopic;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.mode.TopicThemeGroup;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.home.topic.weekly.AdapterTopicWeeklyHome;
import com.evlavo.piggy.home.topic.weekly.FragListWeeklyTopic;
import com.evlavo.piggy.util.LiveDataBus;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

public class HomeTopicHolder extends AbsRecyHolder {

    private int selectedTab;
    /**
     * Bean last passed to bindData; it is compared by reference to skip rebinding.
     */
    private CountUpDetailBean topicData;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;


    /**
     * Created empty; loadWeeklyTopics fills it through showFirstPage.
     */
    private AdapterTopicWeeklyHome weeklyAdapter = new AdapterTopicWeeklyHome(null);
    /**
     * Rows are created and bound by the static helpers below, and items and footers are managed
     * through reset, setItems and addFooter.
     */
    private SimpleTypeAdapter<FansTopic> fansAdapter = new SimpleTypeAdapter.Builder<FansTopic>()
            .setViewCreator((parent, viewType) -> createFansHolder(parent, viewType))
            .setBinder((holder, position, data) -> bindFansHolder((FansHolder) holder, position, data))
            .build();
    private TopicViewModel viewModel;

    public HomeTopicHolder(View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        // The Rx and bus observers below are tied to this view model's lifecycle owner.
        viewModel = new TopicViewModel(lifecycleOwner);
        initViews();
    }

    private static RecyclerView.ViewHolder createFansHolder(ViewGroup parent, int viewType) {
        return new FansHolder(ViewInflater.inflate(R.layout.adp_topic_fans_home, parent));
    }

    private static void bindFansHolder(FansHolder viewHolder, int position, FansTopic data) {
        viewHolder.bindItem(data);
    }

    private void initViews() {
        recyclerView = findView(R.id.rcl_home_topic);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The weekly adapter is attached first, so the weekly list shows before any tab event.
        recyclerView.setAdapter(weeklyAdapter);
        tabLayout = findView(R.id.tab_home_topic);
        // Position 0 means weekly and any other position means fans; the fans list is rebuilt on
        // every switch to it.
        tabLayout.addOnTabSelectedListener(new TabSelectedAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                if (selectedTab == 0) {
                    showWeeklyTopics();
                } else {
                    showFansTopics();
                }
            }
        });
        // Like updates from elsewhere arrive as Topic objects on these two keys, one key per list.
        LiveDataBus.get()
                .with("KEY_BUS_COUNT_UP_DETAIL_WEEKLY", Topic.class)
                .observeEvent(viewModel.getLifecycleOwner(), topic -> updateWeeklyUp(topic));
        LiveDataBus.get()
                .with("KEY_BUS_COUNT_UP_DETAIL_FANS", Topic.class)
                .observeEvent(viewModel.getLifecycleOwner(), topic -> {
                    updateFansUp(topic);
                });
    }

    private void updateWeeklyUp(Topic topic) {
        if (topic == null) {
            return;
        }
        // Matching by comment id happens inside the adapter.
        weeklyAdapter.updateUpState(topic.commentId, topic.upCount, topic.up);
    }

    private void updateFansUp(Topic topic) {
        if (topic == null) {
            return;
        }
        // Until the fans tab has been shown after bindData, the adapter holds no items and nothing
        // is updated.
        if (fansAdapter.getDataCount() < 1) {
            return;
        }
        int index = -1;
        // The first row whose comment id matches is updated in place. The adapter position adds
        // the header count: with one header, a match at i = 2 refreshes position 3.
        for (int i = 0; i < fansAdapter.getDataCount(); i++) {
            Topic data = topicData.fansTopic.dataList.get(i);
            if (StrUtils.equals(data.commentId, topic.commentId)) {
                data.upCount = topic.upCount;
                data.up = topic.up;
                index = i;
                break;
            }
        }
        if (-1 != index) {
            fansAdapter.notifyItemChanged(index + fansAdapter.getHeaderCount());
        }
    }

    /**
     * Reference check: the same bean instance is ignored, but a new instance rebinds everything
     * even if its contents are equal.
     */
    public void bindData(CountUpDetailBean data) {
        // 减少重复刷新
        if (topicData != null && topicData == data) {
            LogUtils.d("HomeTopicHolder", "data is up to date, no need refresh");
            return;
        }
        topicData = data;
        // Fans rows from the previous bean are dropped here and refilled when the fans tab is
        // shown.
        fansAdapter.reset(false);
        try {
            // Exceptions are swallowed, for example when getTabAt returns null because tab 0 does
            // not exist.
            tabLayout.getTabAt(0).select();
        } catch (Exception e) {
        }
        loadWeeklyTopics();
        // Selecting a tab that is already selected reports onTabReselected rather than
        // onTabSelected, so the weekly adapter is attached directly here.
        showWeeklyTopics();
    }

    /**
     * Without weekly data the weekly adapter keeps what it showed before.
     */
    private void loadWeeklyTopics() {
        if (topicData.weeklyTopic == null) {
            return;
        }
        // Grouping runs on the IO scheduler and its result is applied on the main thread.
        Single.just(topicData.weeklyTopic)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<HomeWeeklyTopicBean, SingleSource<TopicThemeGroup>>) homeWeeklyTopicBean -> {
                    return groupTopics(homeWeeklyTopicBean);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VmSingleObserverBase(viewModel) {
                    @Override
                    public void onSuccess(Object group) {
                        showTopics((TopicThemeGroup) group);
                    }

                    private void showTopics(TopicThemeGroup group) {
                        // The theme id is set before showFirstPage fills the list.
                        weeklyAdapter.setTopicId(group.theme.wtId);
                        // 填充适配器数据
                        weeklyAdapter.showFirstPage(group, recyclerView, true, true);
                        // The footer is added only when at least one list has topics; clearFooters
                        // runs first so rebinding does not stack footers.
                        if (HomeTextHelper.isCollectionEmpty(group.extraTopics) && HomeTextHelper.isCollectionEmpty(group.topics)) {
                            return;
                        }
                        weeklyAdapter.clearFooters();
                        // 更过话题按钮
                        View footer = ViewInflater.inflate(R.layout.recycler_footer, recyclerView);
                        TextView tv = footer.findViewById(R.id.tv_footer);
                        tv.setText(R.string.show_all);
                        tv.setOnClickListener(v -> openHistory(v));
                        weeklyAdapter.addFooter(33, footer, true);
                    }

                    private void openHistory(View v) {
                        // 跳转到更多话题
                        Bundle args = IntentLauncher.buildBundle("");
                        args.putBoolean("KEY_SHOW_TOPIC_HISTORY", true);
                        args.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
                        // The topic id is read from topicData at click time; if that bean has no
                        // weekly data, nothing is launched.
                        if (topicData.weeklyTopic == null) {
                            return;
                        }
                        args.putString("KEY_TOPIC_ID", topicData.weeklyTopic.theme.wtId);
                        IntentLauncher.startFromContext(itemView.getContext(), AtyFrag.class, args, 0);
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Splits dataList in order by isPopularComment: [popular A, B, popular C] gives topics [A, C]
     * and extraTopics [B]. An exception thrown here reaches the subscriber's onError, which only
     * prints it.
     */
    private static SingleSource<TopicThemeGroup> groupTopics(HomeWeeklyTopicBean homeWeeklyTopicBean) throws Exception {
        TopicThemeGroup group = new TopicThemeGroup();
        group.theme = homeWeeklyTopicBean.theme;
        group.topics = new LinkedList<>();
        group.extraTopics = new LinkedList<>();
        for (Topic topic : homeWeeklyTopicBean.dataList) {
            if (topic.isPopularComment()) {
                group.topics.add(topic);
            } else {
                group.extraTopics.add(topic);
            }
        }
        return Single.just(group);
    }

    /**
     * A new footer is inflated on every call. With no fans data the list is cleared and gets
     * footer type 32 with its layout text unchanged and no click handler. Otherwise the items are
     * set and footer type 33, labelled show all, opens the fans list.
     */
    private void refreshFansTopics() {
        // 更过话题按钮
        View footer = ViewInflater.inflate(R.layout.recycler_footer, recyclerView);
        // 空数据
        if (topicData == null || topicData.fansTopic == null || HomeTextHelper.isCollectionEmpty(topicData.fansTopic.dataList)) {
            fansAdapter.reset(false);
            fansAdapter.addFooter(32, footer, false);
            fansAdapter.notifyDataSetChanged();
            return;
        }
        fansAdapter.reset(false);
        fansAdapter.setItems(topicData.fansTopic.dataList);
        TextView tv = footer.findViewById(R.id.tv_footer);
        tv.setText(R.string.show_all);
        // Here the whole footer view takes the click, whereas the weekly footer sets it on the
        // text view.
        footer.setOnClickListener(v -> openFansList(v));
        fansAdapter.addFooter(33, footer, true);
    }

    private void openFansList(View v) {
        Bundle args = IntentLauncher.buildBundle("");
        args.putString("IT_FRAG_NAME", FragListFansTopic.class.getName());
        IntentLauncher.startFromContext(itemView.getContext(), AtyFrag.class, args, 0);
    }


    private void showWeeklyTopics() {
        recyclerView.setAdapter(weeklyAdapter);
    }

    /**
     * Rebuilds from topicData on every switch, so like changes and a newly bound bean show up when
     * returning to this tab.
     */
    private void showFansTopics() {
        recyclerView.setAdapter(fansAdapter);
        refreshFansTopics();
    }

    private <T extends View> T findView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * Empty reselect and unselect handlers, so subclasses override only onTabSelected.
     */
    abstract static class TabSelectedAdapter implements TabLayout.BaseOnTabSelectedListener {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    }
}
