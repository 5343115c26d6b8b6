/*
 * Shows plan-cycle options as plain text rows and marks the chosen ones with a tick. The tick for
 * each row comes from the static selectionMap, keyed by position. The constructor calls
 * initSelection, which rebuilds that map with false for every current index. Because the map is
 * static, all instances of this class share one map, and a newly built adapter clears it.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;

import evlavo.android.piggy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划周期适配器.
 * @ClassName: PlanCycleAdp
 */
public class PlanCycleAdp extends AbsAdp<String> {

  Context context;

  public PlanCycleAdp(Context context, List<String> datas) {
    super(context, datas);
    this.context = context;

    initSelection();
  }

  @Override
  protected AbsViewHolder<String> getViewHolder() {
    return new PlanCycleViewHolder();
  }

  @Override
  protected View getViewFromXml(int position, ViewGroup root) {
    return LayoutInflater.from(context).inflate(R.layout.item_plan_cycle, root, false);
  }

  /**
   * Public and static, so it can be changed from outside the adapter. Building any new
   * PlanCycleAdp replaces it.
   */
  public static Map<Integer, Boolean> selectionMap = null;

  /**
   * Covers only indices 0 to size-1 at the time of the call. Rows added later have no entry until
   * this method runs again.
   */
  public void initSelection() {
    selectionMap = new HashMap<Integer, Boolean>();
    for (int i = 0; i < getItems().size(); i++) {
      selectionMap.put(i, false);// 这里防止出现空指针，所以先要进行false设置
    }
  }

  public class PlanCycleViewHolder extends AbsViewHolder<String> {

    private TextView cycleDetailView;
    private ImageView chooseIcon;

    @Override
    protected void initData(String item, boolean isLayouted) {
      bindCycle(item, isLayouted);
    }

    @Override
    public int changeView(int position) {
      // The unboxed get throws when the position has no entry, so every displayed position must
      // have been filled by initSelection.
      if (selectionMap.get(position)) {
        chooseIcon.setVisibility(View.VISIBLE);
      } else {
        chooseIcon.setVisibility(View.GONE);
      }
      return super.changeView(position);
    }

    @Override
    protected void initView(View convertView, int position) {
      cycleDetailView = (TextView) convertView.findViewById(R.id.tvCycleDetail);
      chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
    }

    protected void bindCycle(String item, boolean isLayouted) {
      cycleDetailView.setText(item);
    }
  }
}
