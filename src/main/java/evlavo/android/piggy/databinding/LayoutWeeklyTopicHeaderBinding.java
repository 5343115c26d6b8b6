/*
 * Gives typed access to a header layout: a frame root containing a constraint layout, an image and
 * five text views. bind checks the seven children one by one, in the order their fields are
 * declared. It stops at the first id that findViewById cannot resolve and throws with that
 * resource name; if all seven resolve, it builds a holder with final fields. The two inflate
 * overloads only produce the root view and delegate to bind, so every binding, however it was
 * obtained, has passed the same checks.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayoutWeeklyTopicHeaderBinding implements ViewBinding {
  /**
   * Frame root of the header. The seven public fields are its descendants, found by id from this
   * view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView historyImport;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView topicDesc;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private LayoutWeeklyTopicHeaderBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView image, @NonNull TextView slogan,
      @NonNull TextView count, @NonNull TextView historyImport, @NonNull TextView send,
      @NonNull TextView topicDesc) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.image = image;
    this.slogan = slogan;
    this.count = count;
    this.historyImport = historyImport;
    this.send = send;
    this.topicDesc = topicDesc;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWeeklyTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeeklyTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root for bind, with
    // layout params suited to parent. A true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_weekly_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeeklyTopicHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single id variable tracks the current lookup, so one throw path serves all seven views.
    // With cl_weekly_header through tv_count found and tv_history_topic_import missing, id is
    // R.id.tv_history_topic_import at the throw.
    missingId: {
      id = R.id.cl_weekly_header;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.riv_img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_history_topic_import;
      TextView historyImport = rootView.findViewById(id);
      if (historyImport == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView topicDesc = rootView.findViewById(id);
      if (topicDesc == null) {
        break missingId;
      }

      return new LayoutWeeklyTopicHeaderBinding((FrameLayout) rootView, headerLayout, image, slogan,
          count, historyImport, send, topicDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, which
    // is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
