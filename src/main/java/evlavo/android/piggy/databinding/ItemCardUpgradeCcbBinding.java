/*
 * Binds four text views of the item_card_upgrade_ccb layout, whose root is a ConstraintLayout. It
 * uses the same lookups as ItemCardUpgradeBinding plus tv_upgrade. Both inflate overloads lead to
 * bind, which can also be called on an existing view and throws on the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemCardUpgradeCcbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgrade;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemCardUpgradeCcbBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView limit,
      @NonNull TextView tips, @NonNull TextView title, @NonNull TextView upgrade) {
    this.rootLayout = rootLayout;
    this.limit = limit;
    this.tips = tips;
    this.title = title;
    this.upgrade = upgrade;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemCardUpgradeCcbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardUpgradeCcbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only lets the root's layout
    // params be resolved.
    View root = inflater.inflate(R.layout.item_card_upgrade_ccb, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardUpgradeCcbBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup records its id before searching, so a null result leaves id naming the view that
    // failed. For example, if tv_upgrade is absent from the layout, the first three lookups pass,
    // id is R.id.tv_upgrade at the break, and the exception message names it.
    missingId: {
      id = R.id.tv_limit;
      TextView limit = rootView.findViewById(R.id.tv_limit);
      if (limit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = rootView.findViewById(R.id.tv_tips);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView upgrade = rootView.findViewById(R.id.tv_upgrade);
      if (upgrade == null) {
        break missingId;
      }

      // Here the root is cast to ConstraintLayout, unlike the RelativeLayout used by
      // ItemCardUpgradeBinding for similar fields.
      return new ItemCardUpgradeCcbBinding((ConstraintLayout) rootView, limit, tips, title,
          upgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
