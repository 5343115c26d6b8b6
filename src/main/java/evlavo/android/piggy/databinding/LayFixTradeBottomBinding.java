/*
 * Inflates or wraps the lay_fix_trade_bottom layout and gives typed access to its LinearLayout
 * root and three text views: modify, pause-or-recovery and stop. Inflating always ends in bind,
 * which looks the three views up in that order. On the first ID not found, bind leaves the block
 * and throws with that ID's resource name; otherwise it casts the root and builds the binding, so
 * every public field is non-null.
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

public final class LayFixTradeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyButton;

  @NonNull
  public final TextView pauseOrRecoveryButton;

  @NonNull
  public final TextView stopButton;

  private LayFixTradeBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView modifyButton,
      @NonNull TextView pauseOrRecoveryButton, @NonNull TextView stopButton) {
    this.rootView = rootView;
    this.modifyButton = modifyButton;
    this.pauseOrRecoveryButton = pauseOrRecoveryButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFixTradeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFixTradeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; the optional attach below keeps the root returned by inflate
    // identical to the one passed to bind.
    View root = inflater.inflate(R.layout.lay_fix_trade_bottom, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a parent, as addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFixTradeBottomBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups go tvModify, tvPauseOrRecovery, tvStop; if tvModify and tvStop are both absent,
      // only tvModify appears in the exception.
      TextView modifyButton = rootView.findViewById(R.id.tvModify);
      if (modifyButton == null) {
        id = R.id.tvModify;
        break missingId;
      }
      TextView pauseOrRecoveryButton = rootView.findViewById(R.id.tvPauseOrRecovery);
      if (pauseOrRecoveryButton == null) {
        id = R.id.tvPauseOrRecovery;
        break missingId;
      }
      TextView stopButton = rootView.findViewById(R.id.tvStop);
      if (stopButton == null) {
        id = R.id.tvStop;
        break missingId;
      }
      // The root must be a LinearLayout; the cast happens only after all three views were found.
      return new LayFixTradeBottomBinding((LinearLayout) rootView, modifyButton,
          pauseOrRecoveryButton, stopButton);
    }
    // The message carries the full resource name, for example one ending in id/tvStop when only
    // the stop view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
