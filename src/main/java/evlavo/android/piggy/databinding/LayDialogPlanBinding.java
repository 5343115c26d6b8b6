/*
 * Binds the lay_dialog_plan layout, giving a LinearLayout root and four TextViews: content, sure1,
 * sure2 and title. The two inflate overloads inflate the layout and hand it to bind, and bind can
 * also take a view inflated elsewhere. It resolves tv_content, tvSure1, tvSure2 and tv_title in
 * that order, stops at the first absent one and reports it by resource name.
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

public final class LayDialogPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sure1;

  @NonNull
  public final TextView sure2;

  @NonNull
  public final TextView title;

  /**
   * There are four TextView parameters in a row. bind must pass them in this order, because a swap
   * would compile and silently mix up the fields.
   */
  private LayDialogPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView sure1, @NonNull TextView sure2, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.sure1 = sure1;
    this.sure2 = sure2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDialogPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDialogPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_dialog_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDialogPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // If tvSure1 and tv_title are both absent, the break happens with id equal to R.id.tvSure1,
      // and only that name is reported.
      id = R.id.tvSure1;
      TextView sure1 = rootView.findViewById(id);
      if (sure1 == null) {
        break missingId;
      }

      id = R.id.tvSure2;
      TextView sure2 = rootView.findViewById(id);
      if (sure2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayDialogPlanBinding((LinearLayout) rootView, content, sure1, sure2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
