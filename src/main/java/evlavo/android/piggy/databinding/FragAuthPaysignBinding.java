/*
 * Binds the frag_auth_paysign layout, a RelativeLayout root with five TextView children, to final
 * public fields. inflate builds the tree and passes its root to bind. bind resolves each child by
 * ID and throws on the first one missing, so a returned binding has every field set.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragAuthPaysignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBindinfo;

  @NonNull
  public final TextView tvNoticeinfo;

  @NonNull
  public final TextView tvSignDate;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this constructor, after checking each view for null.
   */
  private FragAuthPaysignBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBindinfo,
      @NonNull TextView tvNoticeinfo, @NonNull TextView tvSignDate, @NonNull TextView tvSignName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvBindinfo = tvBindinfo;
    this.tvNoticeinfo = tvNoticeinfo;
    this.tvSignDate = tvSignDate;
    this.tvSignName = tvSignName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthPaysignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthPaysignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for root. root is added to parent solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_auth_paysign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthPaysignBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break is the only path to the exception below. The order of
    // lookups decides which missing ID is named when several are absent.
    missingId: {
      id = R.id.tv_bindinfo;
      TextView tvBindinfo = rootView.findViewById(id);
      if (tvBindinfo == null) {
        break missingId;
      }

      id = R.id.tv_noticeinfo;
      TextView tvNoticeinfo = rootView.findViewById(id);
      if (tvNoticeinfo == null) {
        break missingId;
      }

      id = R.id.tv_sign_date;
      TextView tvSignDate = rootView.findViewById(id);
      if (tvSignDate == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = rootView.findViewById(id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragAuthPaysignBinding((RelativeLayout) rootView, tvBindinfo, tvNoticeinfo,
          tvSignDate, tvSignName, tvSubmit);
    }
    // getResourceName gives the full package:type/name form, so the message names the view rather
    // than giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
