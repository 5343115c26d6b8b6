/*
 * Loads one topic's paged list of weekly discussion posts along with the topic's theme, and hands
 * a page to the view only after both requests have come back. requestPage clears weeklyLoaded,
 * asks for the theme while none is stored, and returns the discussion LiveData; handleResult sets
 * weeklyLoaded before it delegates. toTopicObservable parses the response on an io thread,
 * splitting posts into popular comments (topics) and the rest (extraTopics). loadData stores the
 * parsed group in pageData. notifyPageReady is called from both the list path and onThemeLoaded,
 * and only the caller that finds both flags set attaches the theme and calls view.onPageReady.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.arch.VmSingleObserverBase;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicContract;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.DiscussionListParams;
import com.evlavo.piggy.home.topic.mode.HistoryListBean;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.mode.TopicThemeGroup;
import com.evlavo.piggy.home.topic.mode.WeeklyListBean;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public class TopicWeeklyPresenter extends AbstractTopicPresenter<TopicThemeGroup> {

    /**
     * Used both as the discussion request's itemId and as the key for the theme lookup.
     */
    private String topicId;
    /**
     * Set whenever a theme response arrives, even a failed or empty one, so a bad theme load never
     * holds back the page.
     */
    private boolean themeLoaded;
    /**
     * Cleared at each page request and set in handleResult, so a theme response arriving in
     * between cannot deliver a page parsed from an earlier request.
     */
    private boolean weeklyLoaded;
    /**
     * Last parsed page, kept so that onThemeLoaded can deliver it when the list arrived before the
     * theme.
     */
    private TopicThemeGroup pageData;
    /**
     * Stays null after an empty or failed theme response, and then the next requestPage asks for
     * the theme again.
     */
    private TopicTheme currentTheme;

    public TopicWeeklyPresenter(TopicViewModel viewModel, TopicContract.TopicView<TopicThemeGroup> view, String topicId) {
        super(viewModel, view);
        themeLoaded = false;
        weeklyLoaded = false;
        this.topicId = topicId;
    }

    @Override
    protected LiveData<ReqResult<ReqNetOpt>> requestPage(int pageNo) {
        LogUtils.d("TopicPresenter", "requestData, page: " + pageNo);

        weeklyLoaded = false;
        if (currentTheme == null) {
            loadThemeData(topicId);
        }

        DiscussionListParams params = new DiscussionListParams();
        params.current = String.valueOf(pageNo);
        // Page size 20, the same threshold hasMore uses to decide whether another page may exist.
        params.size = String.valueOf(20);
        params.hboneNo = UserHelper.getCustNo();
        params.itemId = topicId;

        return viewModel.loadTopics(params);
    }

    @Override
    protected boolean hasNoData(TopicThemeGroup data) {
        // On the first page only a null group counts as empty; on later pages a group with no
        // extraTopics is also empty, even if topics has entries.
        boolean isEmpty = isFirstPage() ? (data == null) : (data == null || isListEmpty(data.extraTopics));
        Log.i("TopicPresenter", "isEmpty = " + isEmpty);
        return isEmpty;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    @Override
    protected boolean hasMore(TopicThemeGroup data) {
        // The first page always reports more; for example, a later page with 12 popular and 8
        // other posts gives 20, which is true, while 19 posts gives false.
        boolean r = isFirstPage() || (countItems(data.topics) + countItems(data.extraTopics) >= 20);
        Log.i("TopicPresenter", "canLoadMore: " + r);
        return r;
    }

    private int countItems(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public Single<TopicThemeGroup> toTopicObservable(ReqResult<ReqNetOpt> responseData) {
        // Parsing runs on the io scheduler and the result comes back on the main thread, where
        // loadData's observer touches the view.
        return Single.just(responseData).subscribeOn(Schedulers.io())
                .flatMap((Function<ReqResult<ReqNetOpt>, SingleSource<TopicThemeGroup>>) response -> parseData(response))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<TopicThemeGroup> parseData(ReqResult<ReqNetOpt> response) throws Exception {
        TopicThemeGroup data = new TopicThemeGroup();
        data.topics = new LinkedList<>();
        data.extraTopics = new LinkedList<>();

        // A response whose mData is another type throws ClassCastException inside flatMap, and
        // RxJava delivers that to the observer's onError.
        WeeklyListBean weeklyListBean = (WeeklyListBean) response.mData;
        Log.i("TopicPresenter", "parseData size = " + countList(weeklyListBean == null ? null : weeklyListBean.resultList));
        if (weeklyListBean != null && !HomeTextHelper.isCollectionEmpty(weeklyListBean.resultList)) {
            for (Topic topic : weeklyListBean.resultList) {
                // Popular comments go to topics and everything else to extraTopics, each keeping
                // the server order.
                if (topic.isPopularComment()) {
                    data.topics.add(topic);
                } else {
                    data.extraTopics.add(topic);
                }
            }
        }

        return Single.just(data);
    }

    private int countList(List<?> list) {
        return list == null ? 0 : list.size();
    }


    @Override
    protected void handleResult(ReqResult<ReqNetOpt> result) {
        weeklyLoaded = true;
        super.handleResult(result);
    }

    @Override
    protected void loadData(Single<TopicThemeGroup> observable) {
        if (observable == null) {
            return;
        }

        observable.subscribe(new VmSingleObserverBase<TopicThemeGroup>(viewModel.getLifecycleOwner()) {
            @Override
            public void onSuccess(TopicThemeGroup data) {

                // An empty first page shows the empty state and is never stored; an empty later
                // page still goes through notifyPageReady so the view receives hasMore, which is
                // false for fewer than 20 items.
                if (hasNoData(data)) {
                    if (isFirstPage()) {
                        if (view != null) {
                            view.onEmpty();
                            LogUtils.d("TopicPresenter", "view.onEmpty()");
                        }
                    } else {
                        if (view != null) {
                            // Stored before notifyPageReady so that if the theme is not ready yet,
                            // onThemeLoaded can deliver this page later.
                            pageData = data;
                            notifyPageReady();
                        }
                    }
                } else {
                    if (view != null) {
                        pageData = data;
                        notifyPageReady();
                    }
                }


            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                // The view receives only the message, wrapped with code 0.
                view.onError(new WrapException(error.getMessage(), null, 0));
            }
        });
    }

    private void loadThemeData(String topicId) {
        themeLoaded = false;
        // Each call adds a new observer tied to the view model's lifecycle owner.
        viewModel.loadByTopicId(topicId).observe(viewModel.getLifecycleOwner(), this::onThemeLoaded);
    }

    private void onThemeLoaded(ReqResult<ReqNetOpt> result) {
        // Set before the outcome is checked, so the page can still be delivered with a null theme.
        themeLoaded = true;
        if (result == null) {
            LogUtils.d("Topic-Weekly", "topic theme result is null");
        } else if (result.isSuccess()) {
            if (result.mData instanceof HistoryListBean) {
                HistoryListBean listBean = (HistoryListBean) result.mData;
                if (HomeTextHelper.isCollectionEmpty(listBean.resultList)) {
                    LogUtils.d("Topic-Weekly", "topic theme result is null");
                } else {
                    // Only the first entry of the result list becomes the theme.
                    currentTheme = listBean.resultList.get(0);
                }

            } else {
                LogUtils.d("Topic-Weekly", "topic theme result is null");
            }

        } else {
            if (result.mErr != null) {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
        // the comments may have come first: their page waited for the theme
        if (pageData != null) {
            notifyPageReady();
        }
    }

    /**
     * Whichever callback arrives second delivers the page: if the theme arrives first,
     * weeklyLoaded is false and only a log line is written; when the list then arrives, both flags
     * are true and onPageReady fires.
     */
    private void notifyPageReady() {
        if (weeklyLoaded && themeLoaded) {
            // Attached on every delivery, so each page carries the theme, or null when none
            // loaded.
            pageData.theme = currentTheme;
            view.onPageReady(pageData, hasMore(pageData));
            LogUtils.d("TopicPresenter", "onPageReady, canLoadMore: " + hasMore(pageData));
        } else if (!weeklyLoaded) {
            LogUtils.d("TopicPresenter", "weeklyList not ready");
        } else {
            LogUtils.d("TopicPresenter", "theme data not ready");
        }
    }
}
