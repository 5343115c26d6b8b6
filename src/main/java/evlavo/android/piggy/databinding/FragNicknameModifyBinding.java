/*
 * Binds the frag_nickname_modify layout, whose root is a LinearLayout, to three typed fields: a
 * ClearableEdittext, a ProgressBar and a TextView. Both inflate methods inflate without attaching,
 * add the root to the parent if asked, and then call bind. bind looks up the three ids in order
 * and builds the binding only if all of them exist; otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragNicknameModifyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ClearableEdittext etInputNickname;

  public final ProgressBar pbRequest;

  public final TextView tvSubmit;

  private FragNicknameModifyBinding(LinearLayout rootView,
      ClearableEdittext etInputNickname, ProgressBar pbRequest,
      TextView tvSubmit) {
    this.rootView = rootView;
    this.etInputNickname = etInputNickname;
    this.pbRequest = pbRequest;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragNicknameModifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNicknameModifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the root's layout params here. Attaching happens just below,
    // so bind receives the layout root.
    View root = inflater.inflate(R.layout.frag_nickname_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNicknameModifyBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.et_input_nickname;
      ClearableEdittext etInputNickname = rootView.findViewById(id);
      if (etInputNickname == null) {
        break missingId;
      }

      id = R.id.pb_request;
      ProgressBar pbRequest = rootView.findViewById(id);
      if (pbRequest == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups succeed; a root of another
      // class fails here with a ClassCastException.
      return new FragNicknameModifyBinding((LinearLayout) rootView, etInputNickname, pbRequest,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
