/*
 * Binds the user_frag_fund_acc_list layout, rooted in a NestedScrollView, to typed fields for a
 * ConstraintLayout, two LinearLayouts and three TextViews. The inflate overloads inflate the
 * layout without attaching, optionally add it to the parent, and pass the root to bind. bind looks
 * up the six children in a fixed order and leaves the labeled block at the first one it cannot
 * find, throwing a NullPointerException that names that id. The constructor runs only when all six
 * were found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserFragFundAccListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clDefaultAcct;

  @NonNull
  public final LinearLayout layEmptyDefault;

  @NonNull
  public final LinearLayout layEmptyTa;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDefLabel;

  @NonNull
  public final TextView tvDefaultAcctNo;

  private UserFragFundAccListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clDefaultAcct, @NonNull LinearLayout layEmptyDefault,
      @NonNull LinearLayout layEmptyTa, @NonNull TextView tvCopy, @NonNull TextView tvDefLabel,
      @NonNull TextView tvDefaultAcctNo) {
    this.rootView = rootView;
    this.clDefaultAcct = clDefaultAcct;
    this.layEmptyDefault = layEmptyDefault;
    this.layEmptyTa = layEmptyTa;
    this.tvCopy = tvCopy;
    this.tvDefLabel = tvDefLabel;
    this.tvDefaultAcctNo = tvDefaultAcctNo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragFundAccListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragFundAccListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attachment, if requested, is done by addView so
    // that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.user_frag_fund_acc_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the @Nullable only holds while attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragFundAccListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.clDefaultAcct;
      ConstraintLayout clDefaultAcct = rootView.findViewById(id);
      if (clDefaultAcct == null) {
        break missingId;
      }

      id = R.id.layEmptyDefault;
      LinearLayout layEmptyDefault = rootView.findViewById(id);
      if (layEmptyDefault == null) {
        break missingId;
      }

      id = R.id.layEmptyTa;
      LinearLayout layEmptyTa = rootView.findViewById(id);
      if (layEmptyTa == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDefLabel;
      TextView tvDefLabel = rootView.findViewById(id);
      if (tvDefLabel == null) {
        break missingId;
      }

      id = R.id.tvDefaultAcctNo;
      TextView tvDefaultAcctNo = rootView.findViewById(id);
      if (tvDefaultAcctNo == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new UserFragFundAccListBinding((NestedScrollView) rootView, clDefaultAcct,
          layEmptyDefault, layEmptyTa, tvCopy, tvDefLabel, tvDefaultAcctNo);
    }
    // For example, if clDefaultAcct is present but layEmptyDefault is absent, id is
    // R.id.layEmptyDefault here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
