/*
 * Issues the topic network requests through HttpCaller and hands each result back through
 * LiveData. Every call starts a request, and its result callback posts the ReqResult into a
 * LiveData. The implementation keeps one lazily created MutableLiveData per request kind, except
 * theme topics, which get a fresh one on each call. Because repeated calls return the same object,
 * observers of a kind also see results from requests started later, including ones started by
 * other callers. Parameters arrive as TopicParams and are expanded into the key/value varargs of
 * requestNormal.
 */
package com.evlavo.piggy.home.topic.mode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

public interface TopicRepository {
    /**
     *
     * @param size 准列表数量
     */
    LiveData<ReqResult<ReqNetOpt>> loadWeeklyTopics(int size);

    /**
     * 粉丝热评列表
     */
    LiveData<ReqResult<ReqNetOpt>> loadFansList(int page,int size);

    /**
     * 专题主题（往期汇总）
     * @param wtid 讨论主题id
     */
    LiveData<ReqResult<ReqNetOpt>> loadThemeTopics(String wtid);


    /**
     * 话题评论列表
     */

    LiveData<ReqResult<ReqNetOpt>> loadComments(TopicParams item );

    /**
     * Likes or unlikes a comment; the result arrives on the returned LiveData.
     */
    LiveData<ReqResult<ReqNetOpt>> upComment(TopicParams step1Inp );

    /**
     * Posts a new comment; the result arrives on the returned LiveData.
     */
    LiveData<ReqResult<ReqNetOpt>> addComment(TopicParams comentInp );


    /**
     * Caches one MutableLiveData per request kind in these fields; each is created on the first
     * call of its method and reused afterwards.
     */
    class TopicRepositoryImpl implements TopicRepository {

        MutableLiveData<ReqResult<ReqNetOpt>> commentsLiveData;
        MutableLiveData<ReqResult<ReqNetOpt>>  weeklyLiveData;
        MutableLiveData<ReqResult<ReqNetOpt>> addCommentLiveData;
        MutableLiveData<ReqResult<ReqNetOpt>>  upLiveData;
        MutableLiveData<ReqResult<ReqNetOpt>>  fansLiveData;
        @Override
        public LiveData<ReqResult<ReqNetOpt>> loadWeeklyTopics(int size) {
            // Created once and then reused, so observers attached to an earlier return keep
            // receiving results from later loads.
            if (weeklyLiveData == null) {
                weeklyLiveData = new MutableLiveData<>();
            }
            // Key/value parameters follow the callback as varargs; here only size is sent, so size
            // 3 sends "size","3". HistoryListBean is given as the body class.
            HttpCaller.getInstance().requestNormal("MAIN_WEEKLYTOPICLIST", HistoryListBean.class,
                    false, null, 0, result -> postWeekly(result),"size",String.valueOf(size));

            return weeklyLiveData;
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> loadThemeTopics(String wtid) {
            // Unlike the other loads, each call gets a new LiveData, so results for different wtId
            // values reach only their own observers.
            MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
            // Same endpoint as the weekly list, but keyed by wtId instead of size.
            HttpCaller.getInstance().requestNormal("MAIN_WEEKLYTOPICLIST", HistoryListBean.class,
                    false, null, 0, liveData::postValue,"wtId",wtid);

            return liveData;
        }

        /**
         * Runs as the request callback; postValue hands the value to observers on the main thread,
         * whichever thread the callback runs on.
         */
        private void postWeekly(ReqResult<  ReqNetOpt> result) {
            weeklyLiveData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> loadFansList(int page,int size) {
            // Lazily created like the weekly LiveData and shared by all fans-list calls.
            if (fansLiveData == null) {
            fansLiveData = new MutableLiveData<>();
            }
            // page is sent under the key current, so page 2 with size 10 sends current=2 and
            // size=10.
            HttpCaller.getInstance().requestNormal("MAIN_FANSCOLUMNLIST", FansListBean.class, false, null, 0,
                    result -> postFans(result),"current"
                    ,String.valueOf(page),"size",String.valueOf(size));
            return fansLiveData;
        }

        private void  postFans(ReqResult<ReqNetOpt> result) {
            fansLiveData.postValue(result);
        }


        @Override
        public LiveData<ReqResult<ReqNetOpt>> loadComments(TopicParams item) {
            if(commentsLiveData == null){
                commentsLiveData = new MutableLiveData<>();
            }
            // Any TopicParams works here; its toParams array becomes the key/value varargs.
            // WeeklyListBean, whose resultList holds Topic comments, is given as the body class.
            HttpCaller.getInstance().requestNormal("MEMBER_ITEMDISCUSSION_LIST",
                    WeeklyListBean.class,false,null,0,
                    result -> postComments(result),item.toParams());
            return commentsLiveData;
        }

        private void postComments(ReqResult<ReqNetOpt> result) {
            commentsLiveData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> addComment(TopicParams comentInp) {
            // One LiveData is shared across all add calls, so each observer sees every later add
            // result.
            if(addCommentLiveData == null){
                addCommentLiveData = new MutableLiveData<>();
            }
            // The comment fields come from comentInp.toParams(); SimpleDto is given as the body
            // class.
            HttpCaller.getInstance().requestNormal("MEMBER_ITEMDISCUSSION_ADD",
                    SimpleDto.class,false,null,0,
                    result -> postAdd(result),comentInp.toParams());
            return addCommentLiveData;
        }

        private void postAdd(ReqResult<ReqNetOpt> result) {
            addCommentLiveData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> upComment( TopicParams step1Inp) {
            // Only the first call creates this subclass, so the stack-trace logging stays in force
            // for the lifetime of this repository instance.
            if(upLiveData == null){

                //调试用：每次赋值时打印调用栈
                upLiveData = new MutableLiveData<ReqResult<ReqNetOpt>>(){
                    @Override
                    public void postValue(ReqResult<ReqNetOpt> value) {
                        // The super call runs first, so the value is already queued before the
                        // trace prints. The trace shows the thread and caller that posted the
                        // value.
                        super.postValue(value);
                        new Throwable().printStackTrace();
                    }

                    @Override
                    public void setValue(ReqResult<ReqNetOpt> value) {
                        super.setValue(value);
                        new Throwable().printStackTrace();
                    }
                };
            }
            // Parameters come from step1Inp.toParams(); for example, a CommentUpParams supplies
            // hboneNo, commentId and state.
            HttpCaller.getInstance().requestNormal("MEMBER_ITEMDISCUSSION_UP",
                    SimpleDto.class,false,
                    null,0,
                    result -> postUp(result),step1Inp.toParams());
            return upLiveData;
        }

        /**
         * Goes through the overridden postValue, so each like result also prints a stack trace.
         */
        private void postUp(ReqResult<ReqNetOpt> result) {
            upLiveData.postValue(result);
        }

    }
}
