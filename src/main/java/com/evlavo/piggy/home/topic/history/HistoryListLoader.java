/*
 * Feeds the history list. Each request asks the view model for a topic page of size 20, the result
 * is unpacked into TopicTheme items, and a null or empty list counts as no data. hasMore reports
 * false for any data, so no further page is signalled after a load.
 */
package com.evlavo.piggy.home.topic.history;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicContract;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.HistoryListBean;
import com.evlavo.piggy.home.topic.mode.TopicTheme;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryListLoader extends AbstractTopicPresenter<List<TopicTheme>> {


    public HistoryListLoader(TopicViewModel model, TopicContract.TopicView<List<TopicTheme>> view) {
        super(model, view);
    }


    @Override
    protected LiveData<ReqResult<ReqNetOpt>> requestPage(int pageIndex) {
        // pageIndex is not passed on, so every call sends the same request.
        return viewModel.loadTopicPage(20);
    }

    @Override
    protected boolean hasNoData(List<TopicTheme> data) {
        return null == data || data.isEmpty();
    }

    @Override
    protected boolean hasMore(List<TopicTheme> data) {
        return false;
    }


    @Override
    public Single<List<TopicTheme>> toTopicObservable(ReqResult<ReqNetOpt> result) {
        return Single.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<ReqResult<ReqNetOpt>, SingleSource<List<TopicTheme>>>) HistoryListLoader::toResultList)
                .subscribeOn(AndroidSchedulers.mainThread());

    }


    private static Single<List<TopicTheme>> toResultList(ReqResult result) throws Exception {
        HistoryListBean mData = null;
        // Any mData that is not a HistoryListBean fails the Single with a WrapException whose
        // message is "empty", instead of emitting an empty list.
        if (result.mData instanceof HistoryListBean) {
            mData = (HistoryListBean) result.mData;
        }
        if (null == mData) {
            throw new WrapException("empty", null, 0);
        }
        return Single.just(mData.resultList);
    }
}
