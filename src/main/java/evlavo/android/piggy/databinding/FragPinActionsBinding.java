/*
 * Binds the frag_pin_actions layout, whose root is a LinearLayout, to a Button and a nested
 * LinearLayout. The inflate methods inflate without attaching, add the root to the parent when
 * asked, and hand the root to bind. bind requires both ids and throws a NullPointerException that
 * names the first missing one.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragPinActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnChangePin;

  public final LinearLayout layPinActions;

  private FragPinActionsBinding(LinearLayout rootView, Button btnChangePin,
      LinearLayout layPinActions) {
    this.rootView = rootView;
    this.btnChangePin = btnChangePin;
    this.layPinActions = layPinActions;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragPinActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragPinActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pin_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPinActionsBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // This id is written in camel case, unlike lay_pin_actions, and the reference must match the
      // layout's id text exactly.
      id = R.id.btnChangePin;
      Button btnChangePin = rootView.findViewById(id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.lay_pin_actions;
      // findViewById also matches the view it is called on. This LinearLayout is therefore a
      // different view from getRoot(), unless the root itself carries this id.
      LinearLayout layPinActions = rootView.findViewById(id);
      if (layPinActions == null) {
        break missingId;
      }

      return new FragPinActionsBinding((LinearLayout) rootView, btnChangePin, layPinActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
