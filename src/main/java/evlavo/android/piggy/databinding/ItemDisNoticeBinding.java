/*
 * Holds typed references to the item_dis_notice layout: a LinearLayout root with detail, title,
 * time and week TextViews. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order and builds the holder only when all four exist. The first missing child raises a
 * NullPointerException naming its id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemDisNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as rootLayout; bind casts the root once and passes it to both constructor slots.
   */
  @NonNull
  public final LinearLayout noticeRoot;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weekText;

  private ItemDisNoticeBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout noticeRoot,
      @NonNull TextView detailText, @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull TextView weekText) {
    this.rootLayout = rootLayout;
    this.noticeRoot = noticeRoot;
    this.detailText = detailText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemDisNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dis_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisNoticeBinding bind(@NonNull View rootView) {
    // This cast comes before every lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is checked.
    LinearLayout noticeRoot = (LinearLayout) rootView;

    int id;
    // id is set before each search, so a break reaches the throw holding the id that failed; if
    // tvTime is absent, the detail and title lookups pass and tvTime is the one reported.
    missingId: {
      id = R.id.tvNotifyDetail;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tvNotifyTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      return new ItemDisNoticeBinding((LinearLayout) rootView, noticeRoot, detailText, titleText,
          timeText, weekText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
