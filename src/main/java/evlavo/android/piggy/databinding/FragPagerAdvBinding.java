/*
 * Binds the frag_pager_adv layout, whose root is a RelativeLayout, to an ImageView, a ProgressBar
 * and a TextView. Callers either inflate through one of the two inflate methods, which end in
 * bind, or pass an existing root straight to bind. bind builds the binding only when home_iv_adv,
 * home_pb_adv and home_tv_adv are all found. Otherwise it throws a NullPointerException that names
 * the first absent id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragPagerAdvBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView homeIvAdv;

  public final ProgressBar homePbAdv;

  public final TextView homeTvAdv;

  private FragPagerAdvBinding(RelativeLayout rootView, ImageView homeIvAdv,
      ProgressBar homePbAdv, TextView homeTvAdv) {
    this.rootView = rootView;
    this.homeIvAdv = homeIvAdv;
    this.homePbAdv = homePbAdv;
    this.homeTvAdv = homeTvAdv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps only the layout params that its own layout declares, and the
   * caller must attach it.
   */
  public static FragPagerAdvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragPagerAdvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pager_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPagerAdvBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.home_iv_adv;
      ImageView homeIvAdv = rootView.findViewById(id);
      if (homeIvAdv == null) {
        break missingId;
      }

      id = R.id.home_pb_adv;
      ProgressBar homePbAdv = rootView.findViewById(id);
      if (homePbAdv == null) {
        break missingId;
      }

      id = R.id.home_tv_adv;
      TextView homeTvAdv = rootView.findViewById(id);
      if (homeTvAdv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise the cast here throws a ClassCastException.
      return new FragPagerAdvBinding((RelativeLayout) rootView, homeIvAdv, homePbAdv, homeTvAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
