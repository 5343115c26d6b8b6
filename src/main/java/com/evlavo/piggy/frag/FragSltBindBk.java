/*
 * Shows the banks available for binding a card in a three-column grid and returns the one the user
 * taps. The list comes from the in-memory DataCache if present, otherwise from the disk cache when
 * no fund code is set and the cache is under a minute old, otherwise from a network task. Each
 * list passes through filterBanks, which drops any incoming "OTHER" entry and appends a single
 * built-in "其他银行卡" item. Tapping a real bank finishes with it as the result, while tapping that
 * item opens an under-construction page. A floating hint bar fades in when the grid can still
 * scroll down, and fades out while the user drags or once the last item is fully visible.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.base.DataCache;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.widget.SpacesItemDecoration;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡，先选择绑定的卡
 **/
public class FragSltBindBk extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener {


  public interface BankSelectListener {
    void onBankSelected(BankInfo bankInfo);
  }



  /**
   * These are static, so every instance shares them and each newInstance call overwrites the
   * values seen by fragments already created.
   */
  private static String title;
  private static String fundCode;
  private static BankSelectListener listener;


  public static FragSltBindBk newInstance(String type, String fundCode, BankSelectListener listener) {
    FragSltBindBk.title = type;
    FragSltBindBk.fundCode = fundCode;
    FragSltBindBk.listener = listener;
    return new FragSltBindBk();
  }

  private RecyclerView recyclerView;
  private BankCardGridAdapter adapter;

  private HbOneSupportBanks supportBanks;

  // 长列表交互：悬浮下滑提示栏
  private View bottomHintBar;
  /**
   * Set from scroll callbacks and read by updateBottomHint; hintShown records the intended bar
   * state so that repeated show or hide calls do nothing.
   */
  private boolean scrolling = false;
  private boolean atListEnd = false;
  private boolean canScroll = false;
  private boolean hintShown = false;

  @Override
  protected int getFragLayoutId() {
    return R.layout.frag_slt_bind_bk;
  }

  @Override
  protected void stepAllViews(View rootV, Bundle savedInstanceState) {
    // 初始化页面视图
    recyclerView = rootV.findViewById(R.id.rv_bank_list);
    bottomHintBar = rootV.findViewById(R.id.bottom_hint_bar);

    // Three columns; items flow left to right and then down.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    recyclerView.setLayoutManager(layoutManager);

    // 仅添加一次项内间距装饰，避免滚动/点击触发重复 addItemDecoration
    if (recyclerView.getItemDecorationCount() == 0) {
      // 10 dp converted to pixels and used for both spacings.
      int spacing = DensityUtils.dip2px(10.0F);
      recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spacing));
    }

    // Starts empty; each loading path later fills it through setBankList.
    adapter = new BankCardGridAdapter(null);
    recyclerView.setAdapter(adapter);

    // 点击事件处理
    adapter.setOnItemClickListener((adapter, view, position) -> onBankClicked(adapter, view, position));

    // 添加滚动监听器
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only drag start and idle are handled, so during a fling (settling) the bar stays hidden
        // until scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // 开始滚动时，立即隐藏提示
          scrolling = true;
          hideBottomHint();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // 滚动停止时，基于最新状态决定是否显示
          scrolling = false;
          updateBottomHint();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 对于垂直方向的滚动，检查是否滚动到底部
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
          // With 12 items and item 11 fully visible, atListEnd becomes true. If item 11 is only
          // partly visible the result is 10 and atListEnd is false. On an empty grid both sides
          // are -1, so it counts as at the end.
          int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
          int totalItemCount = layoutManager.getItemCount();

          // 更新是否在底部的状态
          atListEnd = (lastVisiblePosition == totalItemCount - 1);

          // 更新是否可以滚动
          canScroll = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);

        }
      }
    });
  }

  public static int selectedIndex = -1;

  /**
   * 点击银行卡
   */
  private void onBankClicked(BankCardGridAdapter adapter, View view, int position) {
    BankInfo bankInfo = this.adapter.getBankInfo(position);

    // 检查是否是"其他银行卡"
    if (bankInfo != null && "OTHER".equals(bankInfo.getCode())) {
      // 跳转到施工中的页面
      Bundle bData = new Bundle();
      bData.putString("IT_FRAG_NAME", FragUnderConstruction.class.getName());
      IntentLauncher.launchFromObject(this, AtyFrag.class, bData, false, 0, null);
      return;
    }

    // 正常银行卡选择逻辑 - 将选中的银行卡信息返回
    if (bankInfo != null) {
      // 将银行卡信息设置到结果中并返回
      Bundle result = new Bundle();
      result.putParcelable("bank", bankInfo);
      // The chosen bank goes back to the caller under the key "bank"; a null bankInfo does
      // nothing.
      IntentLauncher.finishOk(this, result);
    }
  }

  @Override
  protected void parseArgment(Bundle bundle) {
    super.parseArgment(bundle);

    // 优先取缓存
    Object cachedObj = DataCache.take("BankList");
    if (cachedObj instanceof HbOneSupportBanks) {
      this.supportBanks = (HbOneSupportBanks) cachedObj;
    }

    // adapter is dereferenced on every branch that fills the list, so stepAllViews must already
    // have run. Example: with no cached object and fundCode "000001", the request is sent even if
    // the disk cache is fresh, because that cache serves only requests without a fund code.
    if (supportBanks != null && supportBanks.getBankList() != null && !supportBanks.getBankList().isEmpty()) {
      // 过滤掉"OTHER"银行并添加"其他银行卡"选项
      List<BankInfo> bankList = filterBanks(supportBanks.getBankList());
      adapter.setBankList(bankList);

      // 首次渲染后判断是否需要显示提示
      if (recyclerView != null) {
        // Posted so that the check runs after the new items are laid out and canScrollVertically
        // reflects them.
        recyclerView.post(() -> updateBottomHint());
      }
    } else if (StrUtils.isEmpty(fundCode) && PiggyDataCache.isCacheFileValid("URL_HB_ONE_SUPPORT_BANKS", 60000L)) {
      // 优先检查缓存
      loadCachedBanks();
    } else {
      // The loading dialog appears only on the network path; both cache paths fill the grid
      // directly.
      showLoadingDialog("请稍候...");
      requestBanks();
    }
  }

  @Override
  public boolean onKeyBack(boolean isTimeOut) {

    return super.onKeyBack(isTimeOut);
  }

  private void requestBanks() {
    AppPiggy.getAppPiggy().getServiceMger().addTask(
            new ServiceMger.TaskBean("URL_HB_ONE_SUPPORT_BANKS", "2", new String[]{fundCode}));
  }

  /**
   * 加载缓存的银行卡数据
   */
  private void loadCachedBanks() {
    // If this returns null or has no bank list, the method returns without filling the grid or
    // sending a request.
    HbOneSupportBanks cachedBanks = PiggyDataCache.getInstance().getSupportBanks();
    if (cachedBanks != null && cachedBanks.getBankList() != null) {
      // 过滤掉"OTHER"银行并添加"其他银行卡"选项
      List<BankInfo> bankList = filterBanks(cachedBanks.getBankList());
      adapter.setBankList(bankList);

      if (recyclerView != null) {
        recyclerView.post(() -> updateBottomHint());
      }
      return;
    }
  }

  @SuppressWarnings("unchecked")
  private void onBanksLoaded(ReqResult<ReqNetOpt> reqRst) {

    // On success the data is cast to HbOneSupportBanks. A null bank list leaves the grid
    // unchanged, and any failure goes to the shared trade error handler.
    if (reqRst.isSuccess() && reqRst.mData != null) {
      HbOneSupportBanks result = (HbOneSupportBanks) reqRst.mData;
      if (result.getBankList() != null) {
        // 过滤掉"OTHER"银行并添加"其他银行卡"选项
        List<BankInfo> bankList = filterBanks(result.getBankList());
        adapter.setBankList(bankList);

        if (recyclerView != null) {
          recyclerView.post(() -> updateBottomHint());
        }
      }
    } else {
      HandleErrorMgr.handTradeErr(reqRst.mErr, true);
    }
  }

  /**
   * 过滤银行列表，去掉"OTHER"并添加"其他银行卡"选项
   */
  private List<BankInfo> filterBanks(List<BankInfo> originalList) {
    // The input list is left untouched. Example: [A, OTHER, null, B] gives [A, B, 其他银行卡], and a
    // null input gives just [其他银行卡].
    List<BankInfo> filteredList = new ArrayList<>();

    if (originalList != null) {
      for (BankInfo bank : originalList) {
        if (bank != null && !"OTHER".equals(bank.getCode())) {
          filteredList.add(bank);
        }
      }
    }

    // 添加"其他银行卡"选项到最后
    BankInfo otherBankInfo = createOtherBankInfo();
    // Always appended last, so the result is never empty and this entry is always the final grid
    // cell.
    filteredList.add(otherBankInfo);

    return filteredList;
  }

  /**
   * 更新底部提示的显示状态（动效）
   */
  private void updateBottomHint() {
    // Either view can still be null if this runs before stepAllViews.
    if (recyclerView == null || bottomHintBar == null) return;

    // 滚动中（任意速度）不显示
    if (scrolling) return;

    if (atListEnd) {
      hideBottomHint();
      return;
    }

    // Direction 1 means downward: the bar shows only while more items lie below the visible area.
    boolean canDown = recyclerView.canScrollVertically(1);

    if (canDown) {
      showBottomHint();
    } else {
      hideBottomHint();
    }
  }

  private void showBottomHint() {
    if (bottomHintBar == null || hintShown) return;
    hintShown = true;
    // Alpha is set to 0 before the view becomes visible so that it fades in over 180 ms rather
    // than flashing at full opacity.
    bottomHintBar.setAlpha(0f);
    bottomHintBar.setVisibility(View.VISIBLE);
    bottomHintBar.animate().alpha(1f).setDuration(180).start();
  }

  private void hideBottomHint() {
    if (bottomHintBar == null || !hintShown) return;
    hintShown = false;
    // hintShown is cleared at once, so a showBottomHint call during the 120 ms fade is not blocked
    // by the guard.
    bottomHintBar.animate().alpha(0f).setDuration(120).withEndAction(() -> onHintHidden()).start();
  }

  private void onHintHidden() {
    // hintShown is checked again because showBottomHint may have run during the fade, and the bar
    // must then stay visible.
    if (!hintShown && bottomHintBar != null) bottomHintBar.setVisibility(View.GONE);
  }

  /**
   * 创建"其他银行卡"的BankInfo对象
   */
  private BankInfo createOtherBankInfo() {
    BankInfo otherBank = new BankInfo();
    // This code must match the "OTHER" checks in filterBanks and onBankClicked for the entry to
    // route to the under-construction page.
    otherBank.setCode("OTHER");
    otherBank.setBankName("其他银行卡");
    otherBank.setLimitPerTime("50000");
    return otherBank;
  }

  @Override
  protected boolean isLocalBroadcastEnabled() {
    return true;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 使用自定义适配器后，不再使用 ListView 的 onItemClick 机制
  }

  @Override
  public void onReqNetFinished(ReqResult<ReqNetOpt> reqRst) {
  }

  @Override
  public String getFragTitle() {
    // Returns a fixed title and does not read the static title field.
    return "选择银行";
  }

}
