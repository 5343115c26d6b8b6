/*
 * Shows a list of trade-record strings in a vertically scrolling marquee, and stops and hides the
 * marquee when the list is null or empty. The two view fields are filled by
 * TradeRecordsHolder_ViewBinding. bindData checks tradeRecords for null before each use.
 */
package com.evlavo.piggy.home.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.widget.VerticalMarqueeView;

import evlavo.android.piggy.R;

import java.util.List;

public class TradeRecordsHolder extends HomeBindHolder<List<String>> {


  @BindView(R.id.tv_tradeRecords)
  public VerticalMarqueeView tradeRecords;

  @BindView(R.id.ll_tradeRecords)
  public LinearLayout ll_tradeRecords;


  public TradeRecordsHolder(View itemView) {
    super(itemView);


  }


  @Override
  public void bindData(List<String> mData) {
    // Null or empty data stops the scroll and hides the view. The GONE call that follows repeats
    // what hideRecords already did.
    if (mData == null || mData.isEmpty()){
      hideRecords();
      if (tradeRecords != null) {
        tradeRecords.setVisibility(View.GONE);
      }
      return;
    }
    if (tradeRecords != null) {
      tradeRecords.setVisibility(View.VISIBLE);
    } else {
      return;
    }
    // When the marquee reports that it cannot start, the view stays visible with its previous
    // texts and scroll state.
    if (!tradeRecords.canStart()) {
      return;
    }
    String[] texts = mData.toArray(new String[mData.size()]);
    // The texts are set and committed before startScroll, so scrolling runs over the new strings.
    tradeRecords.setTexts(texts).commit();
    tradeRecords.startScroll();

  }

  private void hideRecords() {
    if (tradeRecords != null) {
      tradeRecords.stopScroll();
      tradeRecords.setVisibility(View.GONE);
    }
  }

  public static TradeRecordsHolder create(ViewGroup parent) {
    return new TradeRecordsHolder(ViewInflater.inflate(R.layout.item_home_traderecords, parent));
  }
}
