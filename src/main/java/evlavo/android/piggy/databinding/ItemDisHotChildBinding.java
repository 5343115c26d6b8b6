/*
 * Binds the item_dis_hot_child layout, whose RelativeLayout root holds a buy button, a background
 * image and four theme text views, to final fields. inflate creates the tree and calls bind, which
 * looks up the six children in order and exits to the error path at the first absent one. The root
 * is stored twice, as rootView behind getRoot and as the public rootView1, both pointing at the
 * same object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class ItemDisHotChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextBtn btnBuy;

  @NonNull
  public final ImageView ivHotBg;

  /**
   * Refers to the same RelativeLayout returned by getRoot; bind assigns it without any lookup.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final TextView tvThemeRate;

  @NonNull
  public final TextView tvThemeTime;

  @NonNull
  public final TextView tvThemeTitle;

  @NonNull
  public final TextView tvThemeTrait;

  private ItemDisHotChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextBtn btnBuy, @NonNull ImageView ivHotBg,
      @NonNull RelativeLayout rootView1, @NonNull TextView tvThemeRate,
      @NonNull TextView tvThemeTime, @NonNull TextView tvThemeTitle,
      @NonNull TextView tvThemeTrait) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivHotBg = ivHotBg;
    this.rootView1 = rootView1;
    this.tvThemeRate = tvThemeRate;
    this.tvThemeTime = tvThemeTime;
    this.tvThemeTitle = tvThemeTitle;
    this.tvThemeTrait = tvThemeTrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisHotChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisHotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false; the addView that follows
    // runs only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dis_hot_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisHotChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBuy;
      ImageTextBtn btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivHotBg;
      ImageView ivHotBg = rootView.findViewById(id);
      if (ivHotBg == null) {
        break missingId;
      }

      // No findViewById here: the root itself becomes rootView1, so this step cannot report a
      // missing view and id stays at ivHotBg until the next lookup; a non-RelativeLayout root
      // throws ClassCastException at this cast, before the text lookups run.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tvThemeRate;
      TextView tvThemeRate = rootView.findViewById(id);
      if (tvThemeRate == null) {
        break missingId;
      }

      id = R.id.tvThemeTime;
      TextView tvThemeTime = rootView.findViewById(id);
      if (tvThemeTime == null) {
        break missingId;
      }

      id = R.id.tvThemeTitle;
      TextView tvThemeTitle = rootView.findViewById(id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      id = R.id.tvThemeTrait;
      TextView tvThemeTrait = rootView.findViewById(id);
      if (tvThemeTrait == null) {
        break missingId;
      }

      return new ItemDisHotChildBinding((RelativeLayout) rootView, btnBuy, ivHotBg, rootView1,
          tvThemeRate, tvThemeTime, tvThemeTitle, tvThemeTrait);
    }
    // Example: if tvThemeTitle is missing, every earlier lookup succeeded, id holds
    // R.id.tvThemeTitle, and the message ends with its name in the form package:id/tvThemeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
