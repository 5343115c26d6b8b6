/*
 * Wraps the dialog_progress layout so callers reach its RelativeLayout root and four child views
 * as typed final fields. Either inflate the layout with inflate, which hands the new view to bind,
 * or pass a view that is already inflated straight to bind. bind looks up each ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout layProgress;

  @NonNull
  public final ImageView progressImg;

  @NonNull
  public final ImageView progressImgMoney;

  @NonNull
  public final TextView tvProgDes;

  private DialogProgressBinding(@NonNull RelativeLayout root, @NonNull LinearLayout layProgress,
      @NonNull ImageView progressImg, @NonNull ImageView progressImgMoney,
      @NonNull TextView tvProgDes) {
    this.root = root;
    this.layProgress = layProgress;
    this.progressImg = progressImg;
    this.progressImgMoney = progressImgMoney;
    this.tvProgDes = tvProgDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it was seeking. For
    // example, if lay_progress is found but progressimg is not, the message names progressimg and
    // the last two IDs are never checked.
    missingId: {
      id = R.id.lay_progress;
      LinearLayout layProgress = rootView.findViewById(id);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.progressimg;
      ImageView progressImg = rootView.findViewById(id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.progressimg_money;
      ImageView progressImgMoney = rootView.findViewById(id);
      if (progressImgMoney == null) {
        break missingId;
      }

      id = R.id.tv_prog_des;
      TextView tvProgDes = rootView.findViewById(id);
      if (tvProgDes == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new DialogProgressBinding((RelativeLayout) rootView, layProgress, progressImg,
          progressImgMoney, tvProgDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
