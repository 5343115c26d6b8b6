/*
 * Shows plan-cycle options as text rows, and changeView shows the tick for a position when the
 * static selectionMap holds true for it. The constructor fills the map with false for each current
 * index through initSelection. The map is static and separate from PlanCycleAdp.selectionMap, so
 * all instances of this class share it, and building a new one clears every choice.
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
 * @ClassName: PlanCycleChoiceAdp
 */

public class PlanCycleChoiceAdp extends AbsAdp<String> {

  Context context;

  public PlanCycleChoiceAdp(Context context, List<String> datas) {
    super(context, datas);
    this.context = context;

    initSelection();
  }

  @Override
  protected AbsViewHolder<String> getViewHolder() {
    return new PlanCycleChoiceViewHolder();
  }

  @Override
  protected View getViewFromXml(int position, ViewGroup root) {
    return LayoutInflater.from(context).inflate(R.layout.item_plan_cycle, root, false);
  }

  /**
   * Keys are row positions. The map is replaced as a whole, not cleared, each time initSelection
   * runs.
   */
  public static Map<Integer, Boolean> selectionMap = null;

  /**
   * Sizes the map from getItems at call time, so the method must run again after the list grows.
   */
  public void initSelection() {
    selectionMap = new HashMap<Integer, Boolean>();
    for (int i = 0; i < getItems().size(); i++) {
      selectionMap.put(i, false); // 这里防止出现空指针，所以先要进行false设置
    }
  }

  private class PlanCycleChoiceViewHolder extends AbsViewHolder<String> {

    private TextView cycleDetailView;
    private ImageView chooseIcon;

    @Override
    protected void initData(String item, boolean isLayouted) {
      bindCycle(item, isLayouted);
    }

    @Override
    public int changeView(int position) {
      // The unboxed get throws if the position has no entry, which happens for rows added after
      // the last initSelection.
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
