/*
 * Binds the frag_slt_bind_bk layout: a root FrameLayout holding a RecyclerView and an included
 * bottom_hint_bar subtree. bind finds the included view and wraps it in its own
 * BottomHintBarBinding before looking up the list. The first absent id ends binding with a
 * NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragSltBindBkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a raw view, so callers reach the hint bar's children through it.
   */
  @NonNull
  public final BottomHintBarBinding bottomHintBar;

  /**
   * Filled from the id rv_bank_list.
   */
  @NonNull
  public final RecyclerView bankList;

  private FragSltBindBkBinding(@NonNull FrameLayout rootView,
      @NonNull BottomHintBarBinding bottomHintBar, @NonNull RecyclerView bankList) {
    this.rootView = rootView;
    this.bottomHintBar = bottomHintBar;
    this.bankList = bankList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSltBindBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSltBindBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_slt_bind_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSltBindBkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_hint_bar;
      // Found as a plain View because it is handed to BottomHintBarBinding.bind rather than used
      // directly.
      View bottomHintBar = rootView.findViewById(id);
      if (bottomHintBar == null) {
        break missingId;
      }
      // Any exception this nested bind throws is not caught here and propagates to the caller.
      // That happens before the RecyclerView is even looked up.
      BottomHintBarBinding binding_bottomHintBar = BottomHintBarBinding.bind(bottomHintBar);

      id = R.id.rv_bank_list;
      RecyclerView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragSltBindBkBinding((FrameLayout) rootView, binding_bottomHintBar, bankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
