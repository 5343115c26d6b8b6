/*
 * Holds typed references to the views of the include_item_url_layout layout: a LinearLayout root,
 * one ClearableEdittext and two TextViews. inflate builds the tree and passes the root to bind.
 * bind finds the three children by ID in order, returns an instance holding them, or throws naming
 * the first ID that is absent.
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
import evlavo.android.piggy.widget.ClearableEdittext;

public final class IncludeItemUrlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearableEdittext, so the view under ed_config_url must be that class or a subclass;
   * otherwise assigning the findViewById result throws ClassCastException.
   */
  @NonNull
  public final ClearableEdittext edConfigUrl;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvSectConfigUrl;

  private IncludeItemUrlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEdittext edConfigUrl, @NonNull TextView tvConfigName,
      @NonNull TextView tvSectConfigUrl) {
    this.rootView = rootView;
    this.edConfigUrl = edConfigUrl;
    this.tvConfigName = tvConfigName;
    this.tvSectConfigUrl = tvSectConfigUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params; attaching is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.include_item_url_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemUrlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing child breaks to the throw after this block; with three lookups, ed_config_url is
    // reported first, then tv_config_name, then tv_sect_config_url.
    missingId: {
      id = R.id.ed_config_url;
      ClearableEdittext edConfigUrl = rootView.findViewById(id);
      if (edConfigUrl == null) {
        break missingId;
      }

      id = R.id.tv_config_name;
      TextView tvConfigName = rootView.findViewById(id);
      if (tvConfigName == null) {
        break missingId;
      }

      id = R.id.tv_sect_config_url;
      TextView tvSectConfigUrl = rootView.findViewById(id);
      if (tvSectConfigUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new IncludeItemUrlLayoutBinding((LinearLayout) rootView, edConfigUrl, tvConfigName,
          tvSectConfigUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
