/*
 * Shows the customer's bank cards in a pull-to-refresh list that is filled from the shared
 * PiggyDataCache. On creation it shows the stored last-refresh time and any cached cards. Every
 * onResume queues a "URL_PIGGY_CUST_CARDS" task with the app's ServiceMger, and onReceiveBroadcast
 * handles the result by re-reading the cache and either building the adapter or replacing its
 * items. Tapping a card opens a web page for a card change in progress, or else the card detail
 * activity. The footer and menu lead to binding a new card, a questions page and exchange notes.
 * Each row is drawn by CardViewHolder, which also shows a pay-sign tip whose dismissal is saved
 * per customer and card in shared preferences.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.ColorUtils;
import com.evlavo.lib.utils.ContextUtil;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardDetail;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.base.ViewFactory;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.AcctIdentifyStatus.AcctIdentifyState;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.bindrst.CardUpgradeLauncher;
import com.evlavo.piggy.frag.bindrst.PayTipsRenderer;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.ShapeCreator;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 *
 * 描 述 :卡列表
 */
public class FragCardList extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener {
    /**
     * Request code given to IntentLauncher when the card detail activity is opened.
     */
    private static final int REQUEST_CODE_CARD_DETAIL = 2;

    private WaterPullToRefreshLayout refreshLayout;
    private ListView cardListView;
    private CardListAdapter cardAdapter;
    /**
     * The card list last taken from the cache; the bank-phone update branch replaces entries in it
     * by index and then notifies the adapter.
     */
    private List<CustCard> cardList;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        TextView tv = (TextView) menu.findItem(R.id.action_add).getActionView();
        tv.setText("换卡记录");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_card_manage, menu);
        super.onCreateOptionsMenu(menu, inflater);
        View view = menu.getItem(0).getActionView();
        view.setOnClickListener(v -> onNoteMenuClick(v));
    }

    private void onNoteMenuClick(View view) {
        openExchangeNotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles selection of the item when its action view did not take the click, for example
        // from an overflow menu.
        if (item.getItemId() == R.id.action_add) {
            openExchangeNotes();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        refreshLayout = (WaterPullToRefreshLayout) rootView.findViewById(R.id.refresh_container);
        cardListView = (ListView) rootView.findViewById(R.id.list);

        cardListView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(() -> requestCardList());
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);

        SharedPreferences sp = getPreferences();
        // A value of 0 means no refresh time was ever saved, and updateRefreshTime ignores it.
        long time = sp.getLong(TAG, 0);
        updateRefreshTime(time, false);


        List<CustCard> cardLists = getCachedCards();
        LogUtils.d("FragCardList", "parseArgment, cache card list size:" + (null != cardLists ? cardLists.size() : 0));
        // getCachedCards returns null for an empty list as well, so an empty cache also shows the
        // dialog.
        if (cardLists == null) {
            showLoadingDialog("请稍后...");
        } else {
            setListValue(cardLists);
        }
    }

    @Override
    public void onResume() {
        showLoadingDialog("请稍后...");
        requestCardList();
        super.onResume();
    }


    /**
     * Returns null when the cache, its list, or the list's contents are missing, so callers treat
     * "nothing cached" and "no cards" the same way.
     */
    private List<CustCard> getCachedCards() {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        List<CustCard> cards = null;
        if (custCards != null && custCards.getCustCards() != null && !custCards.getCustCards().isEmpty()) {
            cards = custCards.getCustCards();
        }
        return cards;
    }


    /**
     * Creates the adapter and footer only for a non-empty list, so with zero cards cardAdapter
     * stays null and the next result comes back through here.
     */
    private void setListValue(List<CustCard> custCards) {
        LogUtils.d("FragCardList", "setListValue, card list size:" + custCards.size());
        this.cardList = custCards;
        if (cardList.size() > 0) {
            cardAdapter = new CardListAdapter(getActivity(), cardList);

            ViewGroup footerView = createFooterView();
            // The footer is added before setAdapter, which ListView required on older platform
            // versions.
            cardListView.addFooterView(footerView);

            cardListView.setAdapter(cardAdapter);
        }
    }


    private ViewGroup createFooterView() {
        // Inflated against cardListView with attachToRoot false, so the footer takes its layout
        // params from the list without being attached to it twice.
        ViewGroup footer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.lay_card_list_footer_safe, cardListView, false);
        TextView tvJgBank = footer.findViewById(R.id.tv_jg_bank);
        // The supervising-bank text comes from the app preferences under "JGYH" and falls back to
        // the string resource when that key is absent.
        tvJgBank.setText(AppPiggy.getAppPiggy().getsF().getString("JGYH", getString(R.string.supervise_bank_info)));
        footer.findViewById(R.id.space_add).setOnClickListener(v -> onAddCardClick(v));
        footer.findViewById(R.id.cl_question).setOnClickListener(v -> onQuestionClick(v));
        return footer;
    }

    private void onAddCardClick(View view) {
        startBindCard();
    }

    private void onQuestionClick(View view) {
        openQuestionPage();
    }

    private void openQuestionPage() {
        IntentLauncher.openWebViewPage(this, "", ParserUriZipResource.getUrlWithKey("EXCHANGE_CHRD_QUESTION"), true, 0);
    }

    @Deprecated
    private void setRefreshVisible(boolean is) {
        if (is) {
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onReceiveBroadcast(int actionId, final Bundle bundle) {
        getPiggyActivity().invalidateOptionsMenu();
        final String type = bundle.getString("IT_TYPE");
        // Called for every broadcast, whatever its type, so a loading dialog shown in onResume or
        // parseArgment is closed here.
        dismissCommDialog();
        if ("URL_PIGGY_CUST_CARDS".equals(type)) {
            ReqResult result = (ReqResult) bundle.getSerializable("IT_BEAN");
            if (null != result) {
                if (!result.isResultFromCache()) {
                    AccountUtils.sendTypeBroadcast(getPiggyActivity());
                    updateRefreshTime(System.currentTimeMillis(), true);
                }
                refreshLayout.onRefreshComplete();

                List<CustCard> cardLists = getCachedCards();
                // An empty or missing list leaves the rows already on screen unchanged.
                if (cardLists == null || cardLists.size() == 0) {
                    LogUtils.d("FragCardList", "car list data back, card list size:0");
                } else {
                    cardList = cardLists;
                    if (cardAdapter == null) {
                        LogUtils.d("FragCardList", "car list data back, init list adapter with card list");
                        setListValue(cardLists);
                    } else {
                        LogUtils.d("FragCardList", "car list data back, update adapter with card list");
                        // The old items are cleared first so the new list replaces them rather
                        // than being appended.
                        cardAdapter.getItems().clear();
                        cardAdapter.addItems(cardLists, true, true);
                    }
                }
            }

        } else if ("TaskType_ModifyBankPhoneSuccess".equals(type)) {
            // Replaces the first card whose custBankId matches the updated card. For example, with
            // three cards and the match at position 1, index is 1 and entry 1 is swapped. With no
            // match, index stays -1 and nothing changes.
            CustCard custCard = (CustCard) bundle.getParcelable("IT_BEAN");
            if (custCard != null && cardList != null) {
                int index = -1;
                for (int i = 0; i < cardList.size(); i++) {
                    if (StrUtils.equals(custCard.getCustBankId(), cardList.get(i).getCustBankId())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0 && index < cardList.size() && cardAdapter != null) {
                    cardList.set(index, custCard);
                    cardAdapter.notifyDataSetChanged();
                }
            }
        }
        // Every broadcast is still passed on to the base class, including the types handled above.
        return super.onReceiveBroadcast(actionId, bundle);
    }


    @Override
    public boolean onXmlBtClick(View view) {
        if (view.getId() == R.id.lay_add_click) {
            startBindCard();
            return true;
        }
        return super.onXmlBtClick(view);
    }

    private void requestCardList() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SysUtils.isFastClick()) {
            return;
        }

        CustCard card = null;
        try {
            card = (CustCard) cardAdapter.getItem(position);
        } catch (Exception ex) {
            //donothing
        }
        if (card == null) {
            return;
        }

        // A card in the middle of a change opens the web change-detail page keyed by its bank id
        // and record id instead of the native detail screen.
        if (card.isCardChanging()) {
            openCardChangeDetail(card.getCustBankId(), card.getRecordId());
        } else {
            openCardDetail(parent, position);
        }
    }

    private void openCardDetail(AdapterView<?> parent, int position) {
        // Looks the card up through the ListView's own adapter, which accounts for the footer row
        // added in setListValue.
        CustCard piggyCard = (CustCard) parent.getItemAtPosition(position);
        if (piggyCard != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("IT_BEAN", piggyCard);
            IntentLauncher.launchFromObject(this, AtyCardDetail.class, bundle, true, REQUEST_CODE_CARD_DETAIL, null);
        }
    }

    private void startBindCard() {
        // Builds a bind request and launches AtyBindInput through ViewFactory, whose result
        // listener routes the outcome to onBindResult. If the fragment is detached, nothing is
        // launched.
        NavInfo navInfo = new NavInfo(0, 9);
        Bundle bundle = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        bundle.putParcelable("IT_BEAN", bindInfo);
        bundle.putString("IT_FROM", this.getFragTitle());
        Intent intent = new Intent(getContext(), AtyBindInput.class);
        intent.putExtras(bundle);
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        ViewFactory.createView()
                .setActivity(activity)
                .setIntent(intent)
                .setResultListener((resultCode, data) -> onBindResult(resultCode, data))
                .start();
    }

    private boolean onBindResult(int resultCode, Intent data) {
        // After a successful bind, the list refreshes itself, and the host activity is marked
        // RESULT_OK so its own caller sees the success too.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
            Activity activity = getActivity();
            if (null != activity) {
                activity.setResult(Activity.RESULT_OK);
            }
        }
        return true;
    }

    /**
     * A time of 0 is skipped. parseArgment passes the stored value with isShare false. A network
     * result passes the current time with isShare true, so it is saved synchronously with commit
     * under TAG.
     */
    private void updateRefreshTime(long time, boolean isShare) {
        if (time != 0) {
            String text = DateUtils.timeFormat(time, null);
            refreshLayout.setLastUpdatedLabel("上次更新时间:" + text);
            if (isShare) {
                getPreferences().edit().putLong(TAG, time).commit();
            }
        }
    }

    private void openCardChangeDetail(String cardCode, String orderId) {
        String uri = ParserUriZipResource.getUrlWithKey("EXCHANGE_CHRD_DETAIL");
        // Appends the query to the configured URL. For example, base "u", card "A" and record "R"
        // give "u?custBankId=A&recordId=R".
        uri = uri + "?" + "custBankId" + "=" + cardCode + "&" + "recordId" + "=" + orderId;
        IntentLauncher.openWebViewPage(this, "", uri, true, 0);
    }


    private void openExchangeNotes() {
        LogUtils.d("FragCardMgr", "navigateToH5ExchangeCardRecord invoked");
        IntentLauncher.openWebViewPage(this, "", ParserUriZipResource.getUrlWithKey("EXCHANGE_CHRD_NOTES"), true, 0);
    }

    @Override
    public String getFragTitle() {
        return "我的银行卡";
    }

    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_card_list;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> data) {

    }

    /**
     * A static holder with no reference to the fragment. The adapter has initView cache the row's
     * views and initData fill them for each card.
     */
    private static class CardViewHolder extends AbsViewHolder {

        private TextView bankNameView, bankNoView, statusView, changingView;
        private View paySignLayout;
        private View paySignLine;
        private TextView paySignTips;
        private TextView paySignGuide;
        private ImageView closePayTips;
        private ImageView bankIcon;
        private ImageView pensionIcon;

        @Override
        protected void initData(Object object, boolean isUpdate) {
            CustCard card = (CustCard) object;
            bindCard(card, isUpdate);
        }

        @Override
        protected void initView(View view, int i) {
            bankIcon = view.findViewById(R.id.iv_bankcard_icon);
            bankNameView = (TextView) view.findViewById(R.id.tv_bankcard_name);
            bankNoView = (TextView) view.findViewById(R.id.tv_bankcard_no);
            statusView = (TextView) view.findViewById(R.id.iv_bankcard_status);
            changingView = (TextView) view.findViewById(R.id.tv_changing);
            pensionIcon = view.findViewById(R.id.pensionFundIcon);

            paySignLayout = view.findViewById(R.id.llPaySign);
            paySignLine = view.findViewById(R.id.linePaySign);
            paySignTips = (TextView) view.findViewById(R.id.tvTipsPaySign);
            paySignGuide = (TextView) view.findViewById(R.id.tvPaySignGuide);
            closePayTips = (ImageView) view.findViewById(R.id.ivClosePayTips);
        }

        protected void bindCard(final CustCard card, boolean isUpdate) {
            // The pension icon, bank name, formatted card number and bank-code icon are set for
            // every bind, so a reused row never keeps another card's values.
            ViewUtils.setVisible(pensionIcon, isPensionCard(card));

            bankNameView.setText(card.getBankName());
            bankNoView.setText(FragCardDetail.formatCardNo(card.getBankAcctFull()));

            String iconUrl = ImageLoadHelper.buildImageUrl(card.getBankCode());
            ImageLoadHelper.loadImage(iconUrl, bankIcon);

            AcctIdentifyState state = AcctIdentifyStatus.EnumLookup.fromCode(AcctIdentifyState.values(), card.getAcctIdentifyStat());
            // A successful identity check hides the badge with INVISIBLE, which keeps its space.
            // An awaiting check gets a yellow background and any other state a red one, and both
            // show the state's description.
            if (state == AcctIdentifyState.Auth_Success) {
                statusView.setVisibility(View.INVISIBLE);
            } else {
                if (state == AcctIdentifyState.Auth_Await) {
                    statusView.setBackgroundResource(R.drawable.xml_card_mgr_yellow_bg);
                } else {
                    statusView.setBackgroundResource(R.drawable.xml_card_mgr_red_bg);
                }
                statusView.setText(state.getDescribe());
                statusView.setVisibility(View.VISIBLE);
            }

            // The changing label is shown only for a card in change, but its text is set every
            // time.
            changingView.setVisibility(card.isCardChanging() ? View.VISIBLE : View.GONE);
            changingView.setText(card.getChangeCardStatusDesc());

            // pay sign tips
            updatePaySign(card);
        }

        private static boolean isPensionCard(CustCard card) {
            return card != null && card.isPensionFundCard();
        }

        /**
         * Combines the customer number and the card's bank id so a dismissal hides the tip only
         * for that customer and card. For example, customer "C1" and card "B9" give
         * "cardItemPaySignTips_C1B9".
         */
        private static String payTipsKey(String custBankId) {
            return "cardItemPaySignTips_" + UserHelper.getCustNo() + custBankId;
        }

        /**
         * Three outcomes: the flag is not "1", the tip was dismissed earlier, or PayTipsRenderer
         * decides. Each outcome sets the visibility of the layout and the line explicitly, because
         * holders are reused across cards.
         */
        private void updatePaySign(CustCard card) {
            if (!"1".equals(card.getDirectOpenFlag())) {
                LogUtils.d("pay-list", "开关未打开");
                ViewUtils.setVisible(paySignLayout, false);
                ViewUtils.setVisible(paySignLine, false);
                return;
            }

            boolean isHiddenBySp = SharedPrefUtils.instance.getBoolean(payTipsKey(card.getCustBankId()), false);
            if (isHiddenBySp) {
                LogUtils.d("pay-list", "之前保存了关闭状态，不再显示, AcctFull:" + card.getBankAcctFull());
                ViewUtils.setVisible(paySignLayout, false);
                ViewUtils.setVisible(paySignLine, false);
                return;
            }

            // The guide button gets a left-to-right orange gradient with rounded corners, rebuilt
            // on each bind.
            Drawable bgDrawable = new ShapeCreator()
                    .setColors(new int[]{ColorUtils.parseColor("#FF7A46"), ColorUtils.parseColor("#FF5736")})
                    .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    .setCornerRadius(25.0F)
                    .build();
            paySignGuide.setBackground(bgDrawable);

            PayTipsRenderer renderer = new PayTipsRenderer();
            boolean shown = renderer.renderTips(card, paySignTips, paySignGuide, closePayTips);
            ViewUtils.setVisible(paySignLine, shown);
            ViewUtils.setVisible(paySignLayout, shown);

            // The listeners are set again on each bind so they capture the card now shown in this
            // row.
            paySignGuide.setOnClickListener(v -> onPaySignGuideClick(card, v));
            closePayTips.setOnClickListener(v -> onClosePayTipsClick(card, v));
        }

        private void onPaySignGuideClick(CustCard card, View view) {
            // The activity is resolved from the view's context because this static holder has no
            // fragment to ask.
            Activity activity = ContextUtil.getActivity(paySignGuide);
            if (activity != null) {
                new CardUpgradeLauncher().navigateByCard(activity, card);
            }
        }

        private void onClosePayTipsClick(CustCard card, View view) {
            // The dismissal is saved before the views are hidden, so later binds of this card exit
            // early through isHiddenBySp.
            SharedPrefUtils.instance.put(payTipsKey(card.getCustBankId()), true);
            ViewUtils.setVisible(paySignLayout, false);
            ViewUtils.setVisible(paySignLine, false);
        }
    }

    /**
     * An inner class so rows can be inflated with the fragment's activity. Each row gets a new
     * CardViewHolder.
     */
    public class CardListAdapter extends AbsAdp<CustCard> {

        public CardListAdapter(Context mContext, List<CustCard> obj) {
            super(mContext, obj);
        }

        @Override
        protected View getViewFromXml(int viewType, ViewGroup parent) {
            return LayoutInflater.from(FragCardList.this.getActivity()).inflate(R.layout.com_list_card_item_new, parent, false);
        }

        @Override
        protected AbsViewHolder<CustCard> getViewHolder() {
            return new CardViewHolder();
        }
    }
}
