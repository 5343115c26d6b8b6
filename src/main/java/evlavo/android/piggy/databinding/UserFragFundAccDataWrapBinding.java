/*
 * Binds the user_frag_fund_acc_data_wrap layout, a LinearLayout root holding a RecyclerView, to
 * typed fields. Both inflate overloads end in bind, which needs only the dataList child and
 * otherwise throws a NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserFragFundAccDataWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Same object as the root view; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private UserFragFundAccDataWrapBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataList, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragFundAccDataWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragFundAccDataWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; addView
    // below then attaches it when asked.
    View root = inflater.inflate(R.layout.user_frag_fund_acc_data_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragFundAccDataWrapBinding bind(@NonNull View rootView) {
    // With a single required child, the failure is thrown here directly instead of through a
    // labeled block.
    RecyclerView dataList = rootView.findViewById(R.id.dataList);
    if (dataList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.dataList)));
    }
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new UserFragFundAccDataWrapBinding((LinearLayout) rootView, dataList, rootLayout);
  }
}
