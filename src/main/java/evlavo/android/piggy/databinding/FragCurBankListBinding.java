/*
 * Binds R.layout.frag_cur_bank_list, whose root is a FrameLayout, to three typed children: a
 * TextView, an expandable list and a LinearLayout. inflate loads the layout and forwards the root
 * to bind. bind resolves the IDs in a fixed order and returns an instance only when all three are
 * present. Otherwise it throws a NullPointerException naming the first ID it failed to find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.lib.expandableview.ExpandableLayoutListView;

import evlavo.android.piggy.R;

public final class FragCurBankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTxt;

  /**
   * Typed as an expandable list class from the com.evlavo.piggy.lib.expandableview package and
   * looked up through R.id.listview. The ID is spelled differently from the field name.
   */
  @NonNull
  public final ExpandableLayoutListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragCurBankListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyTxt,
      @NonNull ExpandableLayoutListView listView, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.emptyTxt = emptyTxt;
    this.listView = listView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and attachToParent false, so no
   * parent supplies layout parameters for the root.
   */
  @NonNull
  public static FragCurBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCurBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_cur_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCurBankListBinding bind(@NonNull View rootView) {
    int id;
    // The ID lookups run in the same order as the constructor's parameters. When several views are
    // absent, only the earliest one in that order is reported.
    missingId: {
      id = R.id.empty_txt;
      TextView emptyTxt = rootView.findViewById(id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.listview;
      ExpandableLayoutListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new FragCurBankListBinding((FrameLayout) rootView, emptyTxt, listView, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
