/*
 * Wraps the dialog_user_private_popup layout: a ConstraintLayout root holding a LinearLayout
 * header and five TextViews, each exposed as a typed final field. inflate creates the view tree
 * and delegates to bind. bind resolves the six IDs in a fixed order and either builds the instance
 * or throws a NullPointerException naming the first ID it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogUserPrivatePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSure;

  private DialogUserPrivatePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layHeader, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvHi, @NonNull TextView tvSubContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.layHeader = layHeader;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvHi = tvHi;
    this.tvSubContent = tvSubContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the attach is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_private_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivatePopupBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Lookups run in the order lay_header, tv_cancel, tv_content, tv_hi, tv_sub_content, tv_sure,
    // and the first null breaks out with id left on that ID. If tv_cancel and tv_sure are both
    // missing, only tv_cancel is reported.
    missingId: {
      id = R.id.lay_header;
      LinearLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = rootView.findViewById(id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new DialogUserPrivatePopupBinding((ConstraintLayout) rootView, layHeader, tvCancel,
          tvContent, tvHi, tvSubContent, tvSure);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
