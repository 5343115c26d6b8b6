/*
 * Binds frag_launcher, rooted in a FrameLayout, to four views: a TextView held as jumpButton, a
 * launcher ImageView, a LinearLayout row and a TextView named birthdayName. inflate creates the
 * tree and bind looks up the four children in order, throwing on the first one that is missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView despite the field name, so the view under btnJump must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView jumpButton;

  @NonNull
  public final ImageView launcherImage;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayName;

  private FragLauncherBinding(@NonNull FrameLayout rootView, @NonNull TextView jumpButton,
      @NonNull ImageView launcherImage, @NonNull LinearLayout birthdayLayout,
      @NonNull TextView birthdayName) {
    this.rootView = rootView;
    this.jumpButton = jumpButton;
    this.launcherImage = launcherImage;
    this.birthdayLayout = birthdayLayout;
    this.birthdayName = birthdayName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the parent must not be null or
    // addView cannot be called.
    View root = inflater.inflate(R.layout.frag_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnJump, ivLauncher, layout_birthday, tv_birthday_name. The first null result
    // breaks out with its id still in id.
    missingId: {
      id = R.id.btnJump;
      TextView jumpButton = rootView.findViewById(id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.ivLauncher;
      ImageView launcherImage = rootView.findViewById(id);
      if (launcherImage == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.tv_birthday_name;
      TextView birthdayName = rootView.findViewById(id);
      if (birthdayName == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A layout with another root type throws ClassCastException.
      return new FragLauncherBinding((FrameLayout) rootView, jumpButton, launcherImage,
          birthdayLayout, birthdayName);
    }
    // Example: if layout_birthday is absent, the first two lookups succeed and the message names
    // layout_birthday, not tv_birthday_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
