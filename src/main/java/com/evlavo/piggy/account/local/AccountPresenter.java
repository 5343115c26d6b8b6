/*
 * Presenter for the account-selection screen: it loads saved accounts by card type, filters and
 * labels them, and sends the outcome to the view. onAccountTypeChanged and onPhoneNoEntered both
 * go through loadAndFilter. loadAndFilter queries UserDao through the lazily created model, runs a
 * filter function and delivers the result on the main thread. onLoginSuccess stores the customer
 * number and last card id, saves the account through saveAccount, and then queues background sync
 * tasks. saveAccount caches the account's JSON, inserts it and marks the user logged in.
 */
package com.evlavo.piggy.account.local;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonUtils;
import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.cgiurls.GrayFunctionLoader;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.arch.VmSingleObserver;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.frag.acctnew.account.FragCaptchaAccountResult;
import com.evlavo.piggy.util.IntentLauncher;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：账户选择页面 Presenter
 */
public class AccountPresenter implements AccountContract.AccountNavigator {

    /**
     * Receives list results. saveAccount also casts it to Fragment, so saving only works if the
     * constructor was given a Fragment.
     */
    private AccountContract.AccountListView view;
    private AccountModel model;

    public AccountPresenter(AccountContract.AccountListView view) {
        this.view = view;
    }


    @Override
    public void onAccountTypeChanged(String cardTypeCode, String accountPrefix) {
        loadAndFilter(cardTypeCode, it ->
                filterList(cardTypeCode, accountPrefix, it)
        );
    }

    /**
     * Keeps entries of the requested type whose card id starts with accountPrefix, one per card
     * id, then overwrites each kept entry's card type code with a display label in place. Example:
     * type "0", prefix "123" and ids "12345678901", "12345678901", "123456789012345" give two
     * entries, labelled 手机号 (mobile number) and 身份证 (ID card).
     */
    private static List filterList(String cardTypeCode, String accountPrefix, List list) {
        List<TradeUserInf> filterList = new UniqueCardFilter().filter(list,
                new CardTypeMatcher(cardTypeCode),
                new CardIdPrefixMatcher(accountPrefix));
        for (TradeUserInf inf : filterList) {
            inf.setCardType(resolveCardTypeName(inf));
        }
        return filterList;
    }

    /**
     * For type "0" the label depends only on id length. A length of 11 gives 手机号, 15 or 18 gives
     * 身份证, and anything else, including a null id, gives 账号 (account). Other types go to
     * TradeUserInf.getCardTypeName.
     */
    private static String resolveCardTypeName(TradeUserInf inf) {
        if (TextUtils.equals("0", inf.getCardType())) {
            String cardId = inf.getCardId();
            if (cardId != null && 11 == cardId.length()) {
                return "手机号";
            } else if (cardId != null && (15 == cardId.length() || 18 == cardId.length())) {
                return "身份证";
            } else {
                return "账号";
            }
        }
        return TradeUserInf.getCardTypeName(inf, true);
    }

    private void loadAndFilter(String type, AccountListFilterFn<TradeUserInf> filterFn) {
        // A null type ends the call silently; the view gets neither showEmpty nor a list.
        if (type == null) {
            return;
        }
        if (model == null) {
            model = new AccountModel.AccountModelImpl();
        }
        model.bindCallback(type, new UserDao.DataCallback() {
            @Override
            protected void onTradeUserList(ArrayList<TradeUserInf> list) {
                // No subscribeOn is applied, so the filter runs on whichever thread delivers
                // onTradeUserList. Only the result handling moves to the main thread.
                Single.just(list)
                        .flatMap(accounts -> filterAndWrap(filterFn, accounts))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver() {
                            Disposable disposable;

                            @Override
                            public void onSuccess(Object o) {
                                handleResult((List) o);
                            }

                            @Override
                            public void onSubscribe(Disposable dis) {
                                this.disposable = dis;
                            }

                            // An empty result shows the empty state without calling hideLoading; a
                            // non-empty one hides loading before showing the list. In both cases
                            // the subscription is disposed after handling.
                            public void handleResult(List<TradeUserInf> it) {
                                if (it == null || it.isEmpty()) {
                                    view.showEmpty();
                                } else {
                                    view.hideLoading();
                                    view.showAccounts(it);
                                    HbLogger.info("AccountList", "filte success, list size = " + it.size());
                                }
                                this.disposable.dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A filter that throws ends in the empty state as well.
                                view.showEmpty();
                                this.disposable.dispose();
                                e.printStackTrace();
                            }
                        });
            }

            private SingleSource filterAndWrap(AccountListFilterFn filterFn, List list) throws Exception {
                HbLogger.info("AccountList", "filter invoked");
                return Single.just(filterFn.filter(list));
            }

        });
    }

    @Override
    public void onPhoneNoEntered(String phoneNo) {
        loadAndFilter("0", it -> applyPhoneFilter(phoneNo, it));
    }

    /**
     * Keeps type "0" entries with an 11-character card id that starts with phoneNo, one per id,
     * and labels them all 手机号. A null or empty list is returned as is.
     */
    private List applyPhoneFilter(String phoneNo, List it) {
        if (it == null || it.isEmpty()) {
            return it;
        }

        List<TradeUserInf> data = filterCandidates(it, phoneNo);
        if (data != null) {
            for (TradeUserInf i : data) {
                i.setCardType("手机号");
            }
        }
        return data;
    }

    private List<TradeUserInf> filterCandidates(List<TradeUserInf> data, String phoneNo) {
        if (data == null || data.isEmpty()) {
            return data;
        }

        return new UniqueCardFilter().filter(data, new CardTypeMatcher("0"),
                new ElevenDigitCardIdMatcher(),
                new CardIdPrefixMatcher(phoneNo));
    }

    @Override
    public void saveAccount(TradeUserInf data) {

        // Stores the JSON of the account as the trade user info, off the main thread.
        Single.just(data).subscribeOn(Schedulers.io())
                .flatMap(it -> toJsonPayload(data, it))
                .doOnEvent((json, error) -> cacheAccountJson((String) json, (Throwable) error))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VmSingleObserver((Fragment) view));

        // The insert runs synchronously on the calling thread and does not depend on the
        // asynchronous JSON chain above.
        if (model == null) {
            model = new AccountModel.AccountModelImpl();
        }
        model.saveAccount(data);


        LoginObservable.getInstance().setLoginState(true);

    }

    private static SingleSource toJsonPayload(TradeUserInf data, TradeUserInf it) throws Exception {
        return Single.just(GsonUtils.toJson(data));
    }

    private static void cacheAccountJson(String json, Throwable error) throws Exception {
        PiggyDataCache.getInstance().saveTradeUserInfo(json);
    }

    @Override
    public void onLoginSuccess(long id, String cardId, String cardType, String custNo) {
        saveLoginInfo(cardId, cardType, custNo);
        scheduleSyncTasks();
    }

    @Override
    public void navigateToResult(Fragment navigator, boolean CO_TRADE, int requestCode) {
        Bundle bundle = IntentLauncher.buildBundle("", "IT_FRAG_NAME", FragCaptchaAccountResult.class.getName(),
                "KEY_ACCT_RESULT", false, "IT_FROM_TRADE", CO_TRADE);

        IntentLauncher.launchFromFragment(navigator, AtyFrag.class, bundle, true, requestCode, null);
    }

    /**
     * commit writes the preferences synchronously, so the last card id is stored before the
     * account is saved and the login flag is set.
     */
    private void saveLoginInfo(String cardId, String cardType, String custNo) {
        AppPiggy.getAppPiggy().setCustNo(custNo);

        SharedPreferences.Editor edit = AppPiggy.getApp().getsF().edit();
        edit.putString("SFUserNOHistory", cardId);
        edit.commit();


        TradeUserInf inf = new TradeUserInf();
        inf.setCardId(cardId);
        inf.setHboneNo(custNo);
        inf.setCardType(cardType);
        inf.setTimeLogin(System.currentTimeMillis());
        saveAccount(inf);
    }

    /**
     * Each TaskBean pairs a URL key with an id string and is queued on the shared service manager.
     */
    private void scheduleSyncTasks() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        GrayFunctionLoader.requestGrayList("2");

        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));

        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_AMT_INFO", "22"));
    }

    /**
     * One-step filter that loadAndFilter applies to the loaded list; its result decides between
     * showEmpty and showAccounts.
     */
    interface AccountListFilterFn<T> {
        List<T> filter(List<T> list);
    }
}
