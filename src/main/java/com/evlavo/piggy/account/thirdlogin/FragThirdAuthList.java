/*
 * Lists the user's linked third-party accounts and lets each row bind or unbind one account. Only
 * rows whose type is "2", which is labelled WeChat, are shown. parseArgment copies the cached
 * user's account list and adds a default unbound type-"2" entry when the list is empty. It filters
 * the list on a computation thread and gives the result to the adapter on the main thread. Tapping
 * a bound row asks for confirmation and then sends an unbind request. Tapping an unbound row runs
 * provider authorization and then a bind request, both through the presenter's bindAccount. A row
 * changes only when a server reply counts as success: the code edits the item and rebinds its
 * position.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.arch.VmSingleObserverBase;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;

import evlavo.android.piggy.R;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 我的-第三方账号页
 */
public class FragThirdAuthList extends AbsPiggyNetFrag {
    /**
     * Created with the no-argument constructor, so it has no view. This fragment only calls
     * bindAccount and revokeWeChatAuth, which do not use one.
     */
    private WeChatAuthContract.Presenter presenter;

    private SimpleTypeAdapter<ThirdAccountStatus> adapter;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        initAdapter();

        list.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new SimpleTypeAdapter.Builder<ThirdAccountStatus>().setViewCreator(this::createViewHolder)
                .setBinder(this::bindViewHolder).build();
    }

    /**
     * Every row uses the same layout, so the view type is ignored. The anonymous subclass is
     * needed because RecyclerView.ViewHolder is abstract.
     */
    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_item_third_auth, parent, false)) {
        };
    }

    private void bindViewHolder(RecyclerView.ViewHolder holder, int pos, ThirdAccountStatus item) {
        View itemView = holder.itemView;
        bindItemView(itemView, item, pos);
    }

    /**
     * The switch only displays item.isBind(). The click listener sits on spaceSwitch, and the
     * checked state changes when a successful reply edits the item and notifyItemChanged rebinds
     * the row. Any type other than "2" is labelled "--".
     */
    private void bindItemView(View itemView, ThirdAccountStatus item, int pos) {
        SwitchCompat switchWechatAuth = itemView.findViewById(R.id.switch_wechat_auth);
        switchWechatAuth.setChecked(item.isBind());
        TextView tvName = itemView.findViewById(R.id.tv_name);
        tvName.setText(StrUtils.equals("2", item.outerSysType) ? "微信" : "--");

        View viewToSwitch = itemView.findViewById(R.id.spaceSwitch);
        viewToSwitch.setOnClickListener(v -> this.onSwitchToggled(switchWechatAuth, item, pos, v));
    }

    /**
     * Decides from the switch's current state. Checked (bindStatus "1") leads to the unbind
     * confirmation; unchecked leads to authorization and bind.
     */
    private void onSwitchToggled(SwitchCompat switchWechatAuth, ThirdAccountStatus item, int pos, View v) {
        if (switchWechatAuth.isChecked()) {
            confirmUnbind(item, pos);
        } else {
            bindWeChat(item, pos);
        }
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        presenter = new WeChatAuthPresenter();
        // Revokes any earlier authorization from provider 0 when the page opens. This is skipped
        // if the fragment has no activity yet.
        if (getActivity() != null) {
            presenter.revokeWeChatAuth(getActivity());
        }

        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();

        List<ThirdAccountStatus> list;
        // The list is copied so that adding the default entry leaves the cached user's list
        // unchanged. The elements are still the same ThirdAccountStatus objects.
        if (userInfo.outerAccountStatusModels != null) {
            list = new LinkedList<>(userInfo.outerAccountStatusModels);
        } else {
            list = new LinkedList<>();
        }

        // With no stored accounts the page still shows one unbound WeChat row. A non-empty list
        // with no type-"2" entry ends up empty after filtering and shows no rows.
        if (list.isEmpty()) {
            list.add(createUnboundWeChatStatus());
        }

        // Filtering runs on the computation scheduler, and the adapter is updated on the main
        // thread, where RecyclerView adapters must be changed.
        Single.just(list)
            .flatMap(statuses -> FragThirdAuthList.filterWeChatAccounts(statuses))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VmSingleObserverBase(this, ClearViewModel.class) {
                @Override
                public void onSuccess(Object thirdAccountStatuses) {
                    // The unchecked cast holds because the only value reaching here is the list
                    // built by filterWeChatAccounts.
                    updateItems((List) thirdAccountStatuses);
                }

                public void updateItems(List<ThirdAccountStatus> thirdAccountStatuses) {
                    adapter.setItems(thirdAccountStatuses);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
    }

    /**
     * Keeps, in their original order, only the entries whose outerSysType equals "2", and wraps
     * the new list in a Single for flatMap. Example: types ["2", "5", "2"] give a two-element
     * list.
     */
    private static SingleSource filterWeChatAccounts(List<ThirdAccountStatus> statuses) throws Exception {
        List<ThirdAccountStatus> tempList = new LinkedList<>();
        for (ThirdAccountStatus status : statuses) {
            if (!StrUtils.equals("2", status.outerSysType)) {
                continue;
            }
            tempList.add(status);
        }
        return Single.just(tempList);
    }

    /**
     * Default row: type "2" with bindStatus "0", so isBind() is false and the switch shows off.
     * outerAcct stays null until a bind succeeds.
     */
    private ThirdAccountStatus createUnboundWeChatStatus() {
        ThirdAccountStatus status = new ThirdAccountStatus();
        status.bindStatus = "0";
        status.outerSysType = "2";
        return status;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.user_frag_third_auth_list;
    }

    /**
     * Unbinding starts only from the dialog's confirm action.
     */
    private void confirmUnbind(ThirdAccountStatus item, int pos) {
        new ConfirmDeleteAuthDialog(getContext())
            .setConfirmAction(() -> this.doUnbind(item, pos))
            .show();
    }

    private void doUnbind(ThirdAccountStatus item, int pos) {
        unbindAccount(item, pos);
    }

    /**
     * First revokes the provider's authorization, but only when the app is installed and provider
     * 0 exists. Then it asks the server to unbind, with an empty openId, bind false and a null
     * nickname. The loading dialog shown here is dismissed in onUnbindResult.
     */
    private void unbindAccount(ThirdAccountStatus item, int pos) {
        showDefaultLoading();

        boolean weChatInstalled = WeChatAuthPresenter.isWeChatInstalled();
        ThirdLoginProvider weChatProvider = ThirdLoginRegistry.getProvider(0);
        if (weChatInstalled && weChatProvider != null) {
            weChatProvider.revoke(getActivity(), null);
        }

        LiveData<ReqResult<ReqNetOpt>> liveData = presenter.bindAccount(
            ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class),
            item.outerSysType, item.outerAcct, "", false, null);
        // The observer is tied to this fragment's lifecycle, so the reply is delivered only while
        // the fragment is active. pos is captured now and used later to find the row.
        liveData.observe(this, result -> this.onUnbindResult(pos, result));
    }

    private void onUnbindResult(int pos, ReqResult result) {
        dismissLoadingDialog();
        // The ternary covers the whole && chain. Success needs a non-null, successful result whose
        // data is a ThirdAuthBindUnBindResult with success "1"; anything else counts as failure.
        boolean success = result != null &&
            result.isSuccess() &&
            result.mData instanceof ThirdAuthBindUnBindResult ?
            StrUtils.equals("1", ((ThirdAuthBindUnBindResult) result.mData).success) :
            false;
        if (success) {
            markItemUnbound(pos);
        } else {
            LogUtils.pop("系统异常，请稍后重试");
        }
    }

    private void markItemUnbound(int pos) {
        // Ignores a position outside the current data, so a stale pos cannot throw.
        if (pos < 0 || pos >= adapter.getDataCount()) {
            return;
        }
        ThirdAccountStatus item = adapter.getItem(pos);
        if (item == null) {
            return;
        }
        item.bindStatus = "0";
        adapter.notifyItemChanged(pos);
    }

    /**
     * Only type "2" can be bound. If the app is not installed or provider 0 is missing, nothing
     * happens.
     */
    private void bindWeChat(ThirdAccountStatus item, int pos) {
        if (!StrUtils.equals(item.outerSysType, "2")) {
            LogUtils.e("ThirdAuthList", "no support excepted WeChat");
            return;
        }

        boolean weChatInstalled = WeChatAuthPresenter.isWeChatInstalled();
        ThirdLoginProvider weChatProvider = ThirdLoginRegistry.getProvider(0);

        if (weChatInstalled && weChatProvider != null) {
            weChatProvider.authorize(getActivity(), new AuthCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> data) {
                    String unionId = data.get("unionid");
                    String openId = data.get("openid");
                    String nickName = data.get("screen_name");
                    // Both ids are needed for the bind request, and if either is empty the
                    // callback ends without a message. The union id becomes outerAcct, and the
                    // open id is sent as openId.
                    if (StrUtils.isEmpty(unionId) || StrUtils.isEmpty(openId)) {
                        return;
                    }

                    requestWeChatBind("2", unionId, openId, pos, nickName);
                }

                @Override
                public void onFailed() {
                    LogUtils.pop("绑定失败");
                }

                @Override
                public void onError() {
                    LogUtils.pop("绑定失败");
                }
            });
        }
    }

    private void requestWeChatBind(String outerSysType, String outerAcct, String openId, int pos, String nickName) {
        // Authorization returns asynchronously, so this stops if the fragment has been detached by
        // then, before any dialog or view-model lookup.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        showDefaultLoading();

        LiveData<ReqResult<ReqNetOpt>> liveData = presenter.bindAccount(
            ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class),
            outerSysType, outerAcct, openId, true, nickName);
        liveData.observe(this, result -> this.onBindResult(pos, outerAcct, outerSysType, result));
    }

    private void onBindResult(int pos, String outerAcct, String outerSysType, ReqResult result) {
        dismissLoadingDialog();
        // Uses the same success rule as onUnbindResult. On success the row at pos is marked bound
        // with the union id and type, and then rebound.
        boolean success = result != null &&
            result.isSuccess() &&
            result.mData instanceof ThirdAuthBindUnBindResult ?
            StrUtils.equals("1", ((ThirdAuthBindUnBindResult) result.mData).success) :
            false;
        if (success) {
            ThirdAccountStatus item = adapter.getItem(pos);
            if (item != null) {
                item.bindStatus = "1";
                item.outerAcct = outerAcct;
                item.outerSysType = outerSysType;
                adapter.notifyItemChanged(pos);
            }
            LogUtils.pop("绑定成功");
        } else if (result != null &&
            result.mErr != null &&
            result.mErr.getExtras() instanceof HeaderInfo &&
            StrUtils.equals(((HeaderInfo) result.mErr.getExtras()).getResponseCode(), "5220162")) {
            showBindConflictDialog();
        } else {
            LogUtils.pop("系统异常，请稍后重试");
        }
    }

    private void showBindConflictDialog() {
        new BindFailedDialog(getContext(), "绑定失败", "绑定失败，该微信已被其他账号绑定").show();
    }

    @Override
    public String getFragTitle() {
        return "第三方账号";
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
