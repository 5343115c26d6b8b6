/*
 * A RecyclerView adapter for a home screen list in which each row kind has a fixed integer that
 * serves as its view type and as its key in the SparseArrayCompat of HomeItem data.
 * onCreateViewHolder maps a type to a holder class, while onBindView switches on the adapter
 * position, so each row must sit at the position equal to its type constant. Data is read with
 * getDataByType using that same constant. Holders implementing HomeBindHolder receive the launcher
 * callback before binding, and the notice and risk-tip rows get their own binding with click
 * handlers.
 */
package com.evlavo.lib.pulltorefresh.wxpullextend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adp.base.AbsHbRecyAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.entity.HomeItem;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragFeedback;
import com.evlavo.piggy.help.AnnounceHelper;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.assets.AssetHolder;
import com.evlavo.piggy.home.banner.BannerHolder;
import com.evlavo.piggy.home.biz.HolderAdsDoc;
import com.evlavo.piggy.home.biz.NoticeHolder;
import com.evlavo.piggy.home.biz.TradeRecordsHolder;
import com.evlavo.piggy.home.businesscollege.BusinessCollegeHolder;
import com.evlavo.piggy.home.current.HolderCurrentDeposit;
import com.evlavo.piggy.home.mode.CountUpDetailBean;
import com.evlavo.piggy.home.recommend.HolderRecommend;
import com.evlavo.piggy.home.risk.RiskTipsHolder;
import com.evlavo.piggy.home.robot.HolderRobot;
import com.evlavo.piggy.home.save.HolderSave;
import com.evlavo.piggy.home.topic.HomeTopicHolder;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * <p>
 * 首页FRAG列表记录Adapter
 *
 */
public class ExtendHomeListAdapter extends AbsHbRecyAdapter {
    /**
     * 公告
     */
    public static final int TYPE_NOTICE = 2;
    /**
     * 我的资产
     */
    public static final int TYPE_HOME_ASSET = 3;
    /**
     * The constants from here to TYPE_TRADE_RECORD_ROLL are chained by +1, giving 4 through 11, so
     * changing this value shifts all of them.
     */
    public static final int TYPE_ADDS_DOC = 4;
    /**
     * banner
     */
    public static final int TYPE_AD_BANNER = TYPE_ADDS_DOC + 1;
    /**
     * 活期存款
     */
    public static final int TYPE_CURRENT_DEPOSIT = TYPE_AD_BANNER + 1;
    /**
     * Resolves to 7 from the chain above.
     */
    public static final int TYPE_SAVE_SALARY = TYPE_CURRENT_DEPOSIT + 1;
    /**
     * 定投机器人
     **/
    public static final int TYPE_ROBOT = TYPE_SAVE_SALARY + 1;
    /**
     * 活期推荐基金
     */
    public static final int TYPE_RECOMMEND = TYPE_ROBOT + 1;
    /**
     * 集商院
     */
    public static final int TYPE_BUSINESS_COLLEGE = TYPE_RECOMMEND + 1;
    /**
     * 各种记录 滚动列表
     */
    public static final int TYPE_TRADE_RECORD_ROLL = TYPE_BUSINESS_COLLEGE + 1;

    /**
     * Fixed at 13 rather than chained, and TYPE_RISK_TIPS follows at 14; all constants must stay
     * distinct because they are case labels in both switches.
     */
    public static final int TYPE_TOPIC = 13;

    public static final int TYPE_RISK_TIPS = TYPE_TOPIC + 1;

    /**
     * Set only by the five-argument constructor and otherwise null; it is handed to the topic
     * holder when that holder is created.
     */
    private LifecycleOwner mLifecycleOwner;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no matching case falls through to return null.
        switch (viewType) {
            case TYPE_NOTICE:
                return new NoticeHolder(getHolderRoot(parent, R.layout.lay_notify));
            case TYPE_HOME_ASSET:
                return AssetHolder.create(parent);
            case TYPE_ADDS_DOC:
                return HolderAdsDoc.create(parent);
            case TYPE_AD_BANNER:
                return BannerHolder.create(parent);
            case TYPE_CURRENT_DEPOSIT:
                return HolderCurrentDeposit.create(parent);
            case TYPE_SAVE_SALARY:
                return HolderSave.create(parent);
            case TYPE_ROBOT:
                return HolderRobot.create(parent);
            case TYPE_RECOMMEND:
                return HolderRecommend.create(parent);
            case TYPE_BUSINESS_COLLEGE:
                return BusinessCollegeHolder.create(parent);
            case TYPE_TRADE_RECORD_ROLL:
                return TradeRecordsHolder.create(parent);
            case TYPE_TOPIC:
                return new HomeTopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_item_home_topic,
                        parent, false),mLifecycleOwner);
            case TYPE_RISK_TIPS:
                // An anonymous subclass with an empty body, built on a view inflated by the helper
                // from the item layout.
                return new RiskTipsHolder(ViewInflater.inflate(R.layout.item_tb_home_text_hint, parent)) {
                };
        }
        return null;
    }

    /**
     * The launcher callback that onBindView hands to every HomeBindHolder before binding it.
     */
    private BundleResultCallback mlistener;

    public ExtendHomeListAdapter(Context cxt, SparseArrayCompat<HomeItem> listData, View.OnClickListener listener, BundleResultCallback mlistener) {
        super(cxt, listData, listener);
        this.mlistener = mlistener;
    }

    public ExtendHomeListAdapter(Context cxt, SparseArrayCompat<HomeItem> listData, View.OnClickListener listener, BundleResultCallback mlistener,LifecycleOwner lifecycleOwner) {
        // Runs the four-argument constructor first, then stores the lifecycle owner used when
        // creating the topic holder.
        this(cxt,listData,listener,mlistener);
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Log tag used by getDataByType.
     */
    private final String TAG = "Home";


    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        // The callback is set before any data is bound, so the holder's click handling can already
        // use it during bindData.
        if (holder instanceof HomeBindHolder) {
            ((HomeBindHolder) holder).setLauncherListener(mlistener);
        }
        // Switching on position means the holder at position 5 is cast to BannerHolder; if a
        // different holder class sits there, the cast throws ClassCastException.
        switch (position) {
            case TYPE_AD_BANNER:
                bindHolder((BannerHolder) holder, TYPE_AD_BANNER);
                break;
            case TYPE_ADDS_DOC:
                bindHolder((HolderAdsDoc) holder, TYPE_ADDS_DOC);
                break;
            case TYPE_HOME_ASSET:
                bindHolder((AssetHolder) holder, position);
                break;
            case TYPE_NOTICE:
                bindNotice((NoticeHolder) holder, position);
                break;
            case TYPE_CURRENT_DEPOSIT:
                bindHolder((HolderCurrentDeposit) holder, TYPE_CURRENT_DEPOSIT);
                break;
            case TYPE_SAVE_SALARY:
                bindHolder((HolderSave) holder, TYPE_SAVE_SALARY);
                break;
            case TYPE_ROBOT:
                bindHolder((HolderRobot) holder, TYPE_ROBOT);
                break;
            case TYPE_RECOMMEND:
                bindHolder((HolderRecommend) holder, TYPE_RECOMMEND);
                break;
            case TYPE_BUSINESS_COLLEGE:
                bindHolder((BusinessCollegeHolder) holder, TYPE_BUSINESS_COLLEGE);
                break;
            case TYPE_TRADE_RECORD_ROLL:
                bindHolder((TradeRecordsHolder) holder, TYPE_TRADE_RECORD_ROLL);
                break;
            case TYPE_RISK_TIPS:
                // The risk-tip case is the only one that checks for a null holder before binding.
                if (holder != null) {
                    bindRiskTips(holder);
                }
                break;
            case TYPE_TOPIC:
                bindTopic((HomeTopicHolder) holder);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void bindNotice(NoticeHolder holder, int position) {
        // The item is cast unchecked to a notice item. A missing item at this position throws
        // here, and a null data value only hides the notice layout.
        final TradeNotice data = ((HomeItem<TradeNotice>) mListData.get(position)).getData();
        // Runs before the null return, so a null notice still hides the notice layout.
        setNoticeData(holder, data);
        if (data == null) {
            return;
        }
        // The item view and the message text get the same link click through the base class
        // helper.
        setOnclickListener(holder.itemView, TYPE_NOTICE, data.getLink());
        setOnclickListener(holder.tvMsg, TYPE_NOTICE, data.getLink());

    }

    /**
     * 绑定数据
     */
    private <T, H extends HomeBindHolder<T>> void bindHolder(H holder, int position) {
        // A null holder or null data leaves the holder's views as they were.
        if (holder == null) {
            return;
        }
        // T is inferred from the holder's bound type H, so the stored data must match what that
        // holder expects.
        T data = getDataByType(position);
        if (data == null) {
            return;
        }
        holder.bindData(data);
    }

    @SuppressWarnings("unchecked")
    private <T> T getDataByType(int position) {
        // The cast is unchecked; the method returns null when no item exists for the key or when
        // the item's data is null.
        HomeItem<T> item = (HomeItem<T>) mListData.get(position);
        T data = null;
        if (item != null && item.getData() != null) {
            try {
                data = item.getData();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "getDataByType cast type error");
            }
        }
        return data;
    }

    private void bindTopic(HomeTopicHolder holder) {
        // The result is cast to CountUpDetailBean, and a null result is passed on to the holder
        // unchanged.
        holder.bindData((CountUpDetailBean) getDataByType(TYPE_TOPIC));

    }

    private void setNoticeData(NoticeHolder holder, TradeNotice data) {
        ViewUtils.setVisibility(holder.nofiy_lay, data != null ? View.VISIBLE : View.GONE);
        if (data != null) {
            String showType = data.getTipType();
            String showMsg = data.getTipMsg();
            // Tip type "1" shows the close button and records the close permanently, "2" shows it
            // without recording, and "3" or any other value shows no close button.
            boolean store = false, showClose = false;
            if ("1".equals(showType)) {//永久关闭
                store = true;
                showClose = true;
            } else if ("2".equals(showType)) {//本次使用
                showClose = true;
            } else if ("3".equals(showType)) {//永久不关闭
            }
            holder.tvMsg.setText(showMsg);
            ViewUtils.setVisibility(holder.ibClose, showClose ? View.VISIBLE : View.GONE);
            if (showClose) {
                // Copied into an effectively final local so the click lambda can capture it.
                final boolean storeClosed = store;
                // On close, a permanent notice records its id and version through AnnounceHelper
                // before the notice row is removed with the base class helper.
                holder.ibClose.setOnClickListener(view -> {
                    if (storeClosed) {
                        String tipId = data.getTipId();
                        String tipVer = data.getTipVer();
                        AnnounceHelper.storeClosedMsg(tipId, tipVer);
                    }
                    fixedRemoveNotifyTypeChanged(TYPE_NOTICE);
                });

            }
        }
    }

    /**
     * Binds a fixed warning text and two click targets: online service opens a web view at the URL
     * stored under the key "HELP_PIGGY", and feedback launches AtyFrag with the feedback
     * fragment's class name and a NavInfo in the bundle. The listeners are reassigned on every
     * bind.
     */
    private void bindRiskTips(RecyclerView.ViewHolder holder) {
        TextView tvCommContent = holder.itemView.findViewById(R.id.tv_tb_home_hint);
        tvCommContent.setText(R.string.risk_comm_warning);
        //在线客服
        holder.itemView.findViewById(R.id.lay_zxkf).setOnClickListener(view -> {
            IntentLauncher.openWebView(mContext, "帮助中心", ParserUriZipResource.getUrlWithKey("HELP_PIGGY"));
        });
        //意见反馈
        holder.itemView.findViewById(R.id.lay_yjfk).setOnClickListener(view -> {
            NavInfo navInfo = new NavInfo(0, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelable("IT_NAV_INFO", navInfo);
            bundle.putString("IT_FRAG_NAME", FragFeedback.class.getName());
            IntentLauncher.launchFromContext(mContext, AtyFrag.class, bundle, true, 1, null);
        });
    }


}
