/*
 * Builds a typed holder for the item_topic_history layout, giving direct references to its image
 * view and two text views. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each child once, so later access needs no further search of the tree. It fails fast
 * with the resource name of the first child it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemTopicHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rivImg;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView tvCount;

  /**
   * Only bind calls this, and only after each of the three views has been found non-null.
   */
  private ItemTopicHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rivImg,
      @NonNull TextView slogan, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.rivImg = rivImg;
    this.slogan = slogan;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_topic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.riv_img;
      ImageView rivImg = rootView.findViewById(id);
      if (rivImg == null) {
        break missingId;
      }

      // If riv_img is found but slogan is not, id holds R.id.slogan when the break runs, so the
      // thrown message names slogan.
      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ItemTopicHistoryBinding((ConstraintLayout) rootView, rivImg, slogan, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
