/*
 * Inflates or wraps the lay_first_guide_homerobot_pop layout and binds its LinearLayout root only.
 * Inflate always routes through bind, which checks the root for null and casts it; because no
 * child is looked up, a successful bind depends only on the root's type. The root is stored twice,
 * as the private rootView behind getRoot and as the public layout field.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayFirstGuideHomerobotPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private LayFirstGuideHomerobotPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFirstGuideHomerobotPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFirstGuideHomerobotPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters during inflation; the root is only added to it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_first_guide_homerobot_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFirstGuideHomerobotPopBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout is the root cast to LinearLayout; any other root type throws ClassCastException here.
    LinearLayout layout = (LinearLayout) rootView;

    return new LayFirstGuideHomerobotPopBinding((LinearLayout) rootView, layout);
  }
}
