/*
 * Binds the user_frag_third_auth_list layout, a ConstraintLayout root containing a RecyclerView,
 * to typed fields. Both inflate overloads pass the inflated root to bind. bind requires only the
 * list child and throws a NullPointerException naming its id if it is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserFragThirdAuthListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  private UserFragThirdAuthListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragThirdAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragThirdAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent.
    // addView below attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_frag_third_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragThirdAuthListBinding bind(@NonNull View rootView) {
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.list)));
    }

    // The root cast comes after the list check, so a missing list is reported first.
    return new UserFragThirdAuthListBinding((ConstraintLayout) rootView, list);
  }
}
