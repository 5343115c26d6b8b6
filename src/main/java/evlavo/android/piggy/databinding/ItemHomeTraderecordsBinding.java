/*
 * Binds item_home_traderecords: a LinearLayout root holding a label TextView and a
 * VerticalMarqueeView, with the root also exposed as container. bind casts the root first. It then
 * resolves tv_sign_tradeRecords and tv_tradeRecords in that order, throwing with the resource name
 * of the first missing id.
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

import com.evlavo.piggy.widget.VerticalMarqueeView;

import evlavo.android.piggy.R;

public final class ItemHomeTraderecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView signText;

  @NonNull
  public final VerticalMarqueeView tradeRecords;

  private ItemHomeTraderecordsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView signText,
      @NonNull VerticalMarqueeView tradeRecords) {
    this.rootView = rootView;
    this.container = container;
    this.signText = signText;
    this.tradeRecords = tradeRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTraderecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTraderecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_traderecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTraderecordsBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of the wrong type fails with ClassCastException
    // before any missing id is checked. In the header navi binding the cast instead comes after
    // the first lookup.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_sign_tradeRecords;
      TextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tv_tradeRecords;
      // The marquee must be a VerticalMarqueeView or a subclass. Any other class under
      // tv_tradeRecords throws ClassCastException at this assignment.
      VerticalMarqueeView tradeRecords = rootView.findViewById(id);
      if (tradeRecords == null) {
        break missingId;
      }

      return new ItemHomeTraderecordsBinding((LinearLayout) rootView, container, signText,
          tradeRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
