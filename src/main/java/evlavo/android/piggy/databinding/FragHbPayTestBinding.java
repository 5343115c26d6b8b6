/*
 * Binds the frag_hb_pay_test layout, rooted in a LinearLayout, to eleven TextView fields named for
 * steps 1 to 11. inflate turns the resource into views and calls bind. bind requires a view under
 * each tv_step id and fails on the first one it cannot find with a NullPointerException naming it.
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

public final class FragHbPayTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields and lookups follow text sort order, not numeric order: tvStep10 and tvStep11 come right
   * after tvStep1, and the constructor takes its arguments in the same order.
   */
  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep10;

  @NonNull
  public final TextView tvStep11;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep6;

  @NonNull
  public final TextView tvStep7;

  @NonNull
  public final TextView tvStep8;

  @NonNull
  public final TextView tvStep9;

  /**
   * Argument positions matter: all eleven are TextViews, so swapping two in the call at the end of
   * bind would still compile and bind the wrong step.
   */
  private FragHbPayTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStep1,
      @NonNull TextView tvStep10, @NonNull TextView tvStep11, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4, @NonNull TextView tvStep5,
      @NonNull TextView tvStep6, @NonNull TextView tvStep7, @NonNull TextView tvStep8,
      @NonNull TextView tvStep9) {
    this.rootView = rootView;
    this.tvStep1 = tvStep1;
    this.tvStep10 = tvStep10;
    this.tvStep11 = tvStep11;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvStep6 = tvStep6;
    this.tvStep7 = tvStep7;
    this.tvStep8 = tvStep8;
    this.tvStep9 = tvStep9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHbPayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root. Attaching afterwards with
   * addView needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragHbPayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_hb_pay_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHbPayTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Steps are checked in the order 1, 10, 11, 2 through 9, so a layout missing both tv_step_2
    // and tv_step_10 reports tv_step_10.
    missingId: {
      id = R.id.tv_step_1;
      // Each lookup is cast to TextView, so a view of another class under a tv_step id throws
      // ClassCastException here.
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_10;
      TextView tvStep10 = rootView.findViewById(id);
      if (tvStep10 == null) {
        break missingId;
      }

      id = R.id.tv_step_11;
      TextView tvStep11 = rootView.findViewById(id);
      if (tvStep11 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_4;
      TextView tvStep4 = rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_step_5;
      TextView tvStep5 = rootView.findViewById(id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_step_6;
      TextView tvStep6 = rootView.findViewById(id);
      if (tvStep6 == null) {
        break missingId;
      }

      id = R.id.tv_step_7;
      TextView tvStep7 = rootView.findViewById(id);
      if (tvStep7 == null) {
        break missingId;
      }

      id = R.id.tv_step_8;
      TextView tvStep8 = rootView.findViewById(id);
      if (tvStep8 == null) {
        break missingId;
      }

      id = R.id.tv_step_9;
      TextView tvStep9 = rootView.findViewById(id);
      if (tvStep9 == null) {
        break missingId;
      }

      return new FragHbPayTestBinding((LinearLayout) rootView, tvStep1, tvStep10, tvStep11, tvStep2,
          tvStep3, tvStep4, tvStep5, tvStep6, tvStep7, tvStep8, tvStep9);
    }
    // Reached only through a break, with id still holding the step id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
