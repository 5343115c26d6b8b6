/*
 * Wraps the dlg_modify_url_custom_url_layout layout: a ConstraintLayout root holding one EditText
 * exposed as etCustomUrl. inflate creates the tree and bind looks up et_custom_url. A layout
 * without that ID makes bind throw a NullPointerException that carries its resource name.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DlgModifyUrlCustomUrlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCustomUrl;

  private DlgModifyUrlCustomUrlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCustomUrl) {
    this.rootView = rootView;
    this.etCustomUrl = etCustomUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgModifyUrlCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgModifyUrlCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines layout params; addView attaches the root, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_modify_url_custom_url_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgModifyUrlCustomUrlLayoutBinding bind(@NonNull View rootView) {
    // Reports the required view if it is missing.
    int id;
    // There is one lookup, so a break always reports et_custom_url.
    missingId: {
      id = R.id.et_custom_url;
      EditText etCustomUrl = rootView.findViewById(id);
      if (etCustomUrl == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DlgModifyUrlCustomUrlLayoutBinding((ConstraintLayout) rootView, etCustomUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
