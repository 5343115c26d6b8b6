/*
 * Wraps the item_qq layout, whose root is itself a single TextView exposed both through getRoot()
 * and as qqText. bind does no id lookup; it only checks for null and casts the given root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemQqBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView qqText;

  private ItemQqBinding(@NonNull TextView rootView, @NonNull TextView qqText) {
    this.rootView = rootView;
    this.qqText = qqText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqBinding bind(@NonNull View rootView) {
    // Here no lookup can fail, so the only check is this explicit null test on rootView, which
    // throws NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView qqText = (TextView) rootView;

    return new ItemQqBinding((TextView) rootView, qqText);
  }
}
