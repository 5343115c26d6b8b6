/*
 * Gives typed access to the frag_mine layout, whose FrameLayout root holds two sub-layouts wrapped
 * in nested bindings instead of having their views exposed directly. bind finds each sub-layout's
 * root by id and hands it to that binding's own bind. It fails with the resource name of the first
 * id not found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the view found at lay_logined_view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayLoginedNewBinding layLoginedView;

  @NonNull
  public final LayUnloginBinding layUnloginView;

  private FragMineBinding(@NonNull FrameLayout rootView,
      @NonNull LayLoginedNewBinding layLoginedView, @NonNull LayUnloginBinding layUnloginView) {
    this.rootView = rootView;
    this.layLoginedView = layLoginedView;
    this.layUnloginView = layUnloginView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.lay_logined_view;
      View layLoginedView = rootView.findViewById(id);
      if (layLoginedView == null) {
        break missingId;
      }
      // Runs before lay_unlogin_view is looked up, so any exception from LayLoginedNewBinding.bind
      // leaves this method unchanged and ahead of that check.
      LayLoginedNewBinding binding_layLoginedView = LayLoginedNewBinding.bind(layLoginedView);

      id = R.id.lay_unlogin_view;
      View layUnloginView = rootView.findViewById(id);
      if (layUnloginView == null) {
        break missingId;
      }
      LayUnloginBinding binding_layUnloginView = LayUnloginBinding.bind(layUnloginView);

      // Both sub-layouts were found and bound; the root must be a FrameLayout for this cast to
      // succeed.
      return new FragMineBinding((FrameLayout) rootView, binding_layLoginedView,
          binding_layUnloginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
