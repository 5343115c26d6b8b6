/*
 * Feeds a RecyclerView on the discover screen from a flat list of DisCoveryBean rows, choosing one
 * of five row layouts from each row's model type string. getItemViewType maps the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it through one bind
 * method per kind. The click handlers log an analytics event and then open a link, a detail web
 * page, the registration screen or the buy callback. The constructor counts report, hot and banner
 * entries in DisNewInfo to find where theme rows begin in the list, and theme binding uses that
 * offset to show each group header once.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.DisCoveryBean;
import com.evlavo.datalib.entity.common.DisNewInfo;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.push.LinkParser;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.BannerView;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.ArrayList;

/**
 * <p>功能描述: 基金发现信息Adapter </>
 */

public class DiscoverAdp extends RecyclerView.Adapter {
    /**
     * 公告
     */
    public final static int TYPE_NOTICE = 1;
    /**
     * 热门产品
     */
    public final static int TYPE_HOT = TYPE_NOTICE * 2;
    /**
     * banner
     */
    public final static int TYPE_BANNER = 3;
    /**
     * 主题
     */
    public final static int TYPE_THEME = 4;
    /**
     * 栋察家推荐
     */
    public final static int TYPE_RECOMMEND = 5;


    private final static int HOT_SPAN = 2;
    private final static int BANNER_SPAN = 3;

    /**
     * Source of the counts behind mThemeStart and of the banner list; banner rows take their
     * content from here, not from their own bean.
     */
    DisNewInfo mNewInfo;
    /**
     * Rows in display order, where adapter position i is element i. mThemeStart only points at the
     * first theme row when the report rows, the hot rows and one banner row come first.
     */
    ArrayList<DisCoveryBean> mItems;
    /**
     * Most recently bound banner and report holders, replaced on every bind of that kind.
     */
    BannerViewHolder mBannerHolder;
    ReportViewHolder mReportHolder;
    private Context mContext;
    private int extraOffset = 46;
    /**
     * 主题条目在列表中的起始位置
     */
    private int mThemeStart;
    /**
     * Receives buy taps from logged-in users on hot and theme rows; while it is null those taps
     * only log the analytics event.
     */
    private OnBuyClickListener mBuyListener = null;

    /**
     * Computes mThemeStart as report count plus hot count plus one when any banner exists. A null
     * or empty list adds nothing, so with none of them theme rows start at 0. Example: 2 reports,
     * 4 hot funds and a banner give 7, so the first theme row is position 7.
     */
    public DiscoverAdp(Context context, DisNewInfo newInfo, ArrayList<DisCoveryBean> items) {
        mContext = context;
        mNewInfo = newInfo;
        mItems = items;
        if (newInfo.getReport() != null && mNewInfo.getReport().size() > 0) {
            mThemeStart = mNewInfo.getReport().size();
        }
        if (mNewInfo.getFundhot() != null && mNewInfo.getFundhot().size() > 0) {
            mThemeStart += mNewInfo.getFundhot().size();
        }
        if (mNewInfo.getBanner() != null && mNewInfo.getBanner().size() > 0) {
            mThemeStart++;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so each branch here matches one modelType string.
        if (viewType == TYPE_NOTICE) {
            View notice = LayoutInflater.from(mContext).inflate(R.layout.item_dis_notice, parent,
                    false);
            return new ReportViewHolder(notice);
        } else if (viewType == TYPE_HOT) {
            View hot = LayoutInflater.from(mContext).inflate(R.layout.item_dis_hot_child, parent,
                    false);
            return new FundHotViewHolder(hot);
        } else if (viewType == TYPE_BANNER) {
            View banner = LayoutInflater.from(mContext).inflate(R.layout.item_dis_banner, parent,
                    false);
            return new BannerViewHolder(banner);
        } else if (viewType == TYPE_THEME) {
            View theme = LayoutInflater.from(mContext).inflate(R.layout.item_dis_theme, parent,
                    false);
            return new ThemeViewHolder(theme);
        } else if (viewType == TYPE_RECOMMEND) {
            View recommend = LayoutInflater.from(mContext).inflate(R.layout.item_dis_recommend, parent,
                    false);
            return new RecommendViewHolder(recommend);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is looked up by adapter position, and the bind method is chosen by holder class
        // rather than by view type.
        DisCoveryBean bean = mItems.get(position);
        if (holder instanceof ReportViewHolder) {
            mReportHolder = (ReportViewHolder) holder;
            bindReport(mReportHolder, bean);
        } else if (holder instanceof FundHotViewHolder) {
            FundHotViewHolder fundHotholder = (FundHotViewHolder) holder;
            bindFundHot(fundHotholder, bean);
        } else if (holder instanceof BannerViewHolder) {
            mBannerHolder = (BannerViewHolder) holder;
            bindBanner(mBannerHolder);
        } else if (holder instanceof ThemeViewHolder) {
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            bindTheme(themeHolder, bean, position);
        } else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder dzjHolder = (RecommendViewHolder) holder;
            // Recommendation rows show only an image, and the whole row opens its link.
            loadImage(dzjHolder.image, bean, 3);
            dzjHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengHelper.onEvent(mContext, "HB_FindDZJ_Press");
                    String url = bean.getClickurl();
                    // An empty URL makes the tap do nothing beyond the analytics event.
                    if (!TextUtils.isEmpty(url)) {
                        // LinkParser splits the click URL into a directive type, a content target
                        // and an open mode; only the CommonWap directive leads to navigation.
                        String type = LinkParser.parseType(url);
                        String content = LinkParser.parseContent(url);
                        String isLocal =LinkParser.parseOpenMode(url);
                        LinkParser.DirectiveType cmd = LinkParser.toDirectiveType(type);
                        if (LinkParser.DirectiveType.CommonWap == cmd) {

                            // Open mode "L" opens the content as a local view; any other or empty
                            // mode opens it in a web page titled for fund recommendations.
                            if (!StrUtils.isEmpty(isLocal) && "L".equals(isLocal)) {
                                IntentLauncher.openLocalView(mContext, content);
                            } else {
                                IntentLauncher.openWebViewPage(mContext, "示例基金推荐", content, true, -1);
                            }
                        } else {
                            // Any directive other than CommonWap shows an error message instead of
                            // navigating.
                            LogUtils.pop("URL异常");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Model type strings "1" to "5" map in order to notice, hot, banner, theme and recommend;
        // a null or other value gives -1, which matches none of the five types.
        if ("1".equals(mItems.get(position).getModelType())) {
            return TYPE_NOTICE;
        } else if ("2".equals(mItems.get(position).getModelType())) {
            return TYPE_HOT;
        } else if ("3".equals(mItems.get(position).getModelType())) {
            return TYPE_BANNER;
        } else if ("4".equals(mItems.get(position).getModelType())) {
            return TYPE_THEME;
        } else if ("5".equals(mItems.get(position).getModelType())) {
            return TYPE_RECOMMEND;
        }
        return -1;
    }

    /**
     * 绑定最新报告
     *
     * @param holder holder
     * @param bean   bean
     */
    private void bindReport(ReportViewHolder holder, DisCoveryBean bean) {
        // Each report row shows its week, time, main title and subtitle straight from the bean.
        holder.tvWeek.setText(bean.getReportWeek());
        holder.tvTime.setText(bean.getReportTime());
        holder.tvNotifyTitle.setText(bean.getMainTitle());
        holder.tvNotifyDetail.setText(bean.getSubTitle());

        String clickUrl = bean.getClickurl();
        // With no click URL the listener is cleared, so a recycled holder does not keep the
        // listener from the row it last showed.
        if (!StrUtils.isEmpty(clickUrl)) {
            holder.layReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isFastClick filters repeated taps, so one burst of taps opens only one page.
                    if (!SysUtils.isFastClick()) {
                        UmengHelper.onEventFrom(mContext, "HB_FindSSBB_Press",
                                clickUrl);
                        try {
                            if (!StrUtils.isEmpty(clickUrl)) {
                                String type = LinkParser.parseType(clickUrl);
                                String content = LinkParser.parseContent(clickUrl);
                                String isLocal =LinkParser.parseOpenMode(clickUrl);
                                LinkParser.DirectiveType cmd = LinkParser.toDirectiveType(type);
                                // Unlike recommend rows, a directive other than CommonWap is
                                // ignored here without a message, and any exception from parsing
                                // or launching is caught and shown as a data error.
                                if (LinkParser.DirectiveType.CommonWap == cmd) {
                                    if (!StrUtils.isEmpty(isLocal) && "L".equals(isLocal)) {
                                        IntentLauncher.openLocalView(mContext, content);
                                    } else {
                                        IntentLauncher.openWebViewPage(mContext, "",
                                                content, true, 100);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.pop("数据异常");
                        }
                    }
                }
            });
        } else {
            holder.layReport.setOnClickListener(null);
        }
    }

    /**
     * 绑定热门基金
     *
     * @param holder holder
     * @param bean   bean
     */
    private void bindFundHot(FundHotViewHolder holder, DisCoveryBean bean) {
        // Hot rows load their background image with style 5, and an empty title or subtitle shows
        // "--".
        loadImage(holder.ivHotBg, bean, 5);
        holder.tvThemeTitle.setText(StrUtils.isEmpty(bean.getMainTitle()) ? "--" :
                bean.getMainTitle());
        holder.tvThemeTrait.setText(StrUtils.isEmpty(bean.getSubTitle()) ? "--" :
                bean.getSubTitle());

        String isRate = bean.getFundCodeClass();
        // Class "1" shows the yield and its period name. Class "2" shows the minimum purchase
        // amount. For any other class both views show "--".
        if (!StrUtils.isEmpty(isRate) && "1".equals(isRate)) {
            // Yield text comes from TradeUtils and is drawn in the light white color; the period
            // name falls back to "--".
            holder.tvThemeRate.setText(TradeUtils.getYieldEndSmall(bean.getProfitRate(), 15));
            holder.tvThemeRate.setTextColor(mContext.getResources().getColor(R.color.cp_light_white));
            holder.tvThemeTime.setText(!StrUtils.isEmpty(bean.getProfitName()) ? bean.getProfitName() : "--");
        } else if ("2".equals(isRate)) {
            holder.tvThemeRate.setText(StrUtils.transAmountEndSmall(bean.getPurchasingPrice(), 14));
            holder.tvThemeRate.setTextColor(mContext.getResources().getColor(R.color.cp_light_white));
            // In this case the second view holds the fixed label for the minimum purchase amount
            // rather than a period name.
            holder.tvThemeTime.setText("起购金额");
        } else {
            holder.tvThemeRate.setText("--");
            holder.tvThemeTime.setText("--");
        }

        // Tapping the row opens the theme detail web page for this fund. ParserUriZipResource
        // builds the URL from the THEME_DETAIL key with fundCode as a parameter, and any exception
        // while building or opening it is shown as a data error.
        holder.layFundHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SysUtils.isFastClick()) {
                    UmengHelper.onEventWithValue(mContext, "HB_FindPro_Press",
                            bean.getFundCode());
                    try {
                        IntentLauncher.openWebView(mContext, bean.getMainTitle(),
                                ParserUriZipResource.getUrlWithKey("THEME_DETAIL", "fundCode",
                                        bean.getFundCode()));
                    } catch (Exception e) {
                        LogUtils.pop("数据异常");
                    }
                }
            }
        });

        // A logged-in user's buy tap goes to mBuyListener with the bean; otherwise
        // openTradeAccount opens the registration screen.
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SysUtils.isFastClick()) {
                    UmengHelper.onEventFrom(mContext, "HB_Find_Buy_Press",
                            bean.getFundCode());
                    if (UserHelper.isLoggedIn()) {
                        if (mBuyListener != null) {
                            mBuyListener.onBuyClick(bean);
                        }
                    } else {
                        openTradeAccount();
                    }
                }
            }
        });
    }

    /**
     * 绑定Banner
     *
     * @param holder holder
     */
    private void bindBanner(BannerViewHolder holder) {
        // Banner rows ignore their bean and on each bind show the full banner list from mNewInfo
        // with autoplay on.
        if (holder != null) {
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.bannerView.setBanners(mNewInfo.getBanner());
            holder.bannerView.setAutoPlay(true);
        }
    }

    /**
     * 绑定主题内容
     *
     * @param holder ThemeViewHolder
     * @param bean   DisCoveryBean
     */
    private void bindTheme(ThemeViewHolder holder, DisCoveryBean bean, int position) {
        // Theme rows load their image with style 4, take the rate text from TradeUtils.getRate and
        // fall back to "--" for an empty profit name, purchase price or investment message.
        loadImage(holder.ivThemeBg, bean, 4);
        holder.tvRate.setText(TradeUtils.getRate(bean.getProfitRate()));

        holder.tvRateTime.setText(StrUtils.isEmpty(bean.getProfitName()) ? "--" : bean.getProfitName());
        holder.tvInceptPrice.setText(StrUtils.isEmpty(bean.getPurchasingPrice()) ? "--" : bean.getPurchasingPrice());
        holder.tvSumNum.setText(!StrUtils.isEmpty(bean.getInvestmessage()) ? bean.getInvestmessage() : "--");

        // The group header shows only on the first theme row of the bean's fund group. Example:
        // theme rows at 7, 8 and 9 with groups A, A and B give headers on 7 and 9 and none on 8. A
        // row with an empty group is never returned by findGroupPosition, so its header stays
        // hidden.
        if (position == findGroupPosition(bean.getFundGroup())) {
            holder.tvThemeStyle.setText(bean.getFundGroupName());
            holder.layGroup.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled holder may still show the header of an
            // earlier row.
            holder.layGroup.setVisibility(View.GONE);
        }

        // Theme rows reuse the same buy and detail behavior that hot rows set up inline.
        bindBuyClick(holder.btnBuy, bean);
        bindDetailClick(holder.layTheme, bean);
    }


    /**
     * 图片加载
     */
    private void loadImage(final ImageView view, final DisCoveryBean bean, int style) {
        // Loads the bean's image URL into the view, passing the style number through to
        // ImageLoadHelper without a load listener.
        ImageLoadHelper.loadImageByStyle(bean.getImageurl(), view, style, null);
    }

    /**
     * 打开交易账户Activity
     */
    private void openTradeAccount() {
        // Builds the bundle AtyRegister is launched with: the NavInfo under IT_NAV_INFO, the
        // source page name under IT_FROM and IT_FROM_TRADE set to true.
        NavInfo navInfo = new NavInfo(0, 23);
        Bundle data = new Bundle();
        data.putParcelable("IT_NAV_INFO", navInfo);
        data.putString("IT_FROM", "发现页");
        data.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.launchFromContext(mContext, AtyRegister.class, data, true, 1, null);
    }

    /**
     * @param ll   ll
     * @param bean bean
     */
    private void bindDetailClick(LinearLayout ll, DisCoveryBean bean) {
        // Opens the THEME_DETAIL web page keyed by fundCode and titled with the main title, as the
        // hot row's layout click does, and shows a data error on any exception.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SysUtils.isFastClick()) {
                    UmengHelper.onEventWithValue(mContext, "HB_FindPro_Press",
                            bean.getFundCode());
                    try {
                        IntentLauncher.openWebView(mContext, bean.getMainTitle(),
                                ParserUriZipResource.getUrlWithKey("THEME_DETAIL", "fundCode",
                                        bean.getFundCode()));
                    } catch (Exception e) {
                        LogUtils.pop("数据异常");
                    }
                }
            }
        });
    }

    /**
     * @param btnBuy btnBuy
     * @param bean   bean
     */
    private void bindBuyClick(ImageTextBtn btnBuy, DisCoveryBean bean) {
        // Same buy behavior as on hot rows: logged-in users reach mBuyListener, and others are
        // sent to registration.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SysUtils.isFastClick()) {
                    UmengHelper.onEventFrom(mContext, "HB_Find_Buy_Press",
                            bean.getFundCode());
                    if (UserHelper.isLoggedIn()) {
                        if (mBuyListener != null) {
                            mBuyListener.onBuyClick(bean);
                        }
                    } else {
                        openTradeAccount();
                    }
                }
            }
        });
    }

    /**
     * Can be set after binding, since each click reads mBuyListener at the moment of the tap.
     */
    public void setBuyListener(OnBuyClickListener listener) {
        mBuyListener = listener;
    }

    /**
     * 最新报告ViewHolder
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        /**
         * layReport takes the click, and the four text views show week, time, title and subtitle.
         */
        LinearLayout layReport;
        TextView tvWeek;
        TextView tvTime;
        TextView tvNotifyTitle;
        TextView tvNotifyDetail;

        public ReportViewHolder(View itemView) {
            super(itemView);
            layReport = itemView.findViewById(R.id.layReport);
            tvWeek = itemView.findViewById(R.id.tvWeek);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvNotifyTitle = itemView.findViewById(R.id.tvNotifyTitle);
            tvNotifyDetail = itemView.findViewById(R.id.tvNotifyDetail);
        }
    }

    /**
     * 热门基金ViewHolder
     */
    class FundHotViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layFundHot;
        private ImageView ivHotBg;
        private TextView tvThemeTitle;
        private TextView tvThemeTrait;
        private TextView tvThemeRate;
        private TextView tvThemeTime;
        private ImageTextBtn btnBuy;

        public FundHotViewHolder(View itemView) {
            super(itemView);
            layFundHot = itemView.findViewById(R.id.layFundHot);
            ivHotBg = itemView.findViewById(R.id.ivHotBg);
            tvThemeTitle = itemView.findViewById(R.id.tvThemeTitle);
            tvThemeTrait = itemView.findViewById(R.id.tvThemeTrait);
            tvThemeRate = itemView.findViewById(R.id.tvThemeRate);
            tvThemeTime = itemView.findViewById(R.id.tvThemeTime);
            btnBuy = itemView.findViewById(R.id.btnBuy);
        }
    }

    /**
     * BannerViewHolder
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        BannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.bannerView);
        }
    }

    /**
     * ThemeViewHolder
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layTheme, layGroup;
        ImageView ivLine1, ivLine2, ivThemeStyle;
        TextView tvThemeStyle;
        ImageView ivThemeBg;
        TextView tvRate;
        TextView tvRateTime;
        TextView tvInceptPrice;
        TextView tvSumNum;
        ImageTextBtn btnBuy;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            layTheme = itemView.findViewById(R.id.layTheme);
            layGroup = itemView.findViewById(R.id.layGroup);
            ivLine1 = itemView.findViewById(R.id.ivLine1);
            ivLine2 = itemView.findViewById(R.id.ivLine2);
            ivThemeStyle = itemView.findViewById(R.id.ivThemeStyle);
            tvThemeStyle = itemView.findViewById(R.id.tvThemeStyle);
            ivThemeBg = itemView.findViewById(R.id.ivThemeBg);
            tvRate = itemView.findViewById(R.id.tvRate);
            tvRateTime = itemView.findViewById(R.id.tvRateTime);
            tvInceptPrice = itemView.findViewById(R.id.tvInceptPrice);
            tvSumNum = itemView.findViewById(R.id.tvSumNum);
            btnBuy = itemView.findViewById(R.id.btnBuy);
        }
    }

    /**
     * 栋察家 推荐ViewHolder
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView image;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layRecommend);
            image = itemView.findViewById(R.id.ivRecommend);
        }
    }

    /**
     * Called with the tapped hot or theme row's bean when a logged-in user presses buy.
     */
    public interface OnBuyClickListener {
        void onBuyClick(DisCoveryBean bean);
    }

    /**
     * 根据分组查position
     *
     * @param fundIndex 分组
     */
    public int findGroupPosition(String fundIndex) {
        // Stays -1 when no theme row matches.
        int position = -1;
        // Scans only theme rows, from mThemeStart across getTheme().size() rows, and returns the
        // first index whose group equals fundIndex. mItems must hold that many rows past
        // mThemeStart, and getTheme() must be non-null. The scan runs on every theme bind, so its
        // cost grows with the number of themes.
        for (int i = mThemeStart; i < mThemeStart + mNewInfo.getTheme().size(); i++) {
            //查找header 的位置
            String cat = mItems.get(i).getFundGroup();
            // Rows with an empty group are skipped and never become a header position.
            if (!StrUtils.isEmpty(cat) && StrUtils.equals(cat, fundIndex)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
