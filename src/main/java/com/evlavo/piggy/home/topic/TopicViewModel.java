/*
 * Exposes TopicRepository requests as LiveData for topic screens. Each load or post method asks
 * the repository, stores the result in its own field, passes it to trackSource and returns it, so
 * a later call replaces the field. setLifecycleOwner, which the constructor also runs, creates a
 * new repository each time. loadByTopicId is the one request that is neither stored nor tracked.
 */
package com.evlavo.piggy.home.topic;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.home.topic.mode.CommentUpParams;
import com.evlavo.piggy.home.topic.mode.DiscussionListParams;
import com.evlavo.piggy.home.topic.mode.TopicCommentParams;
import com.evlavo.piggy.home.topic.mode.TopicRepository;

public class TopicViewModel extends ClearViewModel {

    /**
     * Only topicListData and pageData have getters; the other three fields are written here but
     * not read in this class.
     */
    private LiveData<ReqResult<ReqNetOpt>> topicListData;
    private LiveData<ReqResult<ReqNetOpt>> pageData;
    private LiveData<ReqResult<ReqNetOpt>> repliesData;
    private LiveData<ReqResult<ReqNetOpt>> fansData;
    private LiveData<ReqResult<ReqNetOpt>> rangeData;

    private TopicRepository repository;

    public TopicViewModel(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each call replaces the repository, so requests after an owner change use a new instance.
        repository = new TopicRepository.TopicRepositoryImpl();
    }

    public LiveData<ReqResult<ReqNetOpt>> loadTopics(DiscussionListParams params) {
        topicListData = repository.loadComments(params);
        trackSource(topicListData);
        return topicListData;
    }

    public LiveData<ReqResult<ReqNetOpt>> loadTopicPage(int pageIndex) {
        pageData = repository.loadWeeklyTopics(pageIndex);
        trackSource(pageData);
        return pageData;
    }

    public LiveData<ReqResult<ReqNetOpt>> postReply(TopicCommentParams params) {
        repliesData = repository.addComment(params);
        trackSource(repliesData);
        return repliesData;
    }

    /**
     * Issues the repository's upComment request with the given params.
     */
    public LiveData<ReqResult<ReqNetOpt>> loadFans(CommentUpParams params) {
        fansData = repository.upComment(params);
        trackSource(fansData);
        return fansData;
    }

    public LiveData<ReqResult<ReqNetOpt>> loadRange(int pageIndex, int pageSize) {
        // Issues loadFansList with the given page index and size.
        rangeData = repository.loadFansList(pageIndex, pageSize);
        trackSource(rangeData);
        return rangeData;
    }

    public LiveData<ReqResult<ReqNetOpt>> getTopicListData() {
        return topicListData;
    }

    public LiveData<ReqResult<ReqNetOpt>> getPageData() {
        return pageData;
    }

    public LiveData<ReqResult<ReqNetOpt>> loadByTopicId(String wtId) {
        return repository.loadThemeTopics(wtId);
    }
}
