/*
 * Loads fan-column posts page by page for the presenter base. Each page request asks the view
 * model for 20 items at the given index. The raw network result is unpacked into a list of
 * FansTopic off the main thread and delivered on the main thread.
 */
package com.evlavo.piggy.home.topic.fans;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicContract;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.FansListBean;
import com.evlavo.piggy.home.topic.mode.FansTopic;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FansListLoader extends AbstractTopicPresenter<List<FansTopic>> {

    public FansListLoader(TopicViewModel model, TopicContract.TopicView<List<FansTopic>> view) {
        super(model, view);
    }


    @Override
    protected LiveData<ReqResult<ReqNetOpt>> requestPage(int pageIndex) {
        return viewModel.loadRange(pageIndex, 20);
    }

    @Override
    protected boolean hasNoData(List<FansTopic> data) {
        return HomeTextHelper.isCollectionEmpty(data);
    }

    /**
     * A full page of 20 or more means another page may follow; 19 items, an empty list or null end
     * paging.
     */
    @Override
    protected boolean hasMore(List<FansTopic> data) {
        if (!HomeTextHelper.isCollectionEmpty(data)) {
            return 20 <= data.size();
        }
        return false;
    }

    @Override
    public Single<List<FansTopic>> toTopicObservable(ReqResult<ReqNetOpt> result) {
        // Unpacking runs on the computation scheduler and the list is observed on the main thread,
        // where the view is updated.
        return Single.just(result)
                .subscribeOn(Schedulers.computation())
                .flatMap((Function<ReqResult<ReqNetOpt>, SingleSource<List<FansTopic>>>) FansListLoader::toResultList)
                .observeOn(AndroidSchedulers.mainThread());


    }

    private static Single<List<FansTopic>> toResultList(ReqResult result) throws Exception {
        FansListBean mData = new FansListBean();
        // A null result, or one whose mData is not a FansListBean, falls back to the resultList of
        // a newly made FansListBean instead of failing.
        if (result != null && result.mData instanceof FansListBean) {
            mData = (FansListBean) result.mData;
        }
        return Single.just(mData.resultList);
    }
}
