/*
 * Wraps the views of R.layout.frag_contact_us, whose root is a ScrollView, and keeps a typed
 * reference to eight of its children. A caller either passes a LayoutInflater to inflate, which
 * loads the layout and forwards the root to bind, or hands an already inflated root straight to
 * bind. bind finds every ID before it builds the object, so a built instance never holds a null
 * view. The first ID that cannot be found stops the search, and a NullPointerException reports it
 * by resource name.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.InScrollListView;

public final class FragContactUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to ScrollView, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up through R.id.btn_weChat, whose spelling differs from the field name.
   */
  @NonNull
  public final Button btnWeChat;

  @NonNull
  public final ImageView ivUiCon3;

  @NonNull
  public final RelativeLayout layFeedBack;

  @NonNull
  public final RelativeLayout layServeNum;

  @NonNull
  public final LinearLayout llAbout;

  /**
   * Uses the app's own InScrollListView widget type. The view under R.id.qqlist must be of that
   * type for the assignment in bind to succeed.
   */
  @NonNull
  public final InScrollListView qqlist;

  @NonNull
  public final TextView tvHelp1;

  @NonNull
  public final TextView tvServeNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragContactUsBinding(@NonNull ScrollView rootView, @NonNull Button btnWeChat,
      @NonNull ImageView ivUiCon3, @NonNull RelativeLayout layFeedBack,
      @NonNull RelativeLayout layServeNum, @NonNull LinearLayout llAbout,
      @NonNull InScrollListView qqlist, @NonNull TextView tvHelp1, @NonNull TextView tvServeNum) {
    this.rootView = rootView;
    this.btnWeChat = btnWeChat;
    this.ivUiCon3 = ivUiCon3;
    this.layFeedBack = layFeedBack;
    this.layServeNum = layServeNum;
    this.llAbout = llAbout;
    this.qqlist = qqlist;
    this.tvHelp1 = tvHelp1;
    this.tvServeNum = tvServeNum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout parameters for it. The attach is done by the next lines instead, so the root
    // is added exactly once.
    View root = inflater.inflate(R.layout.frag_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. The code after the block can then name that ID.
    missingId: {
      id = R.id.btn_weChat;
      Button btnWeChat = rootView.findViewById(id);
      if (btnWeChat == null) {
        break missingId;
      }

      id = R.id.iv_ui_con3;
      ImageView ivUiCon3 = rootView.findViewById(id);
      if (ivUiCon3 == null) {
        break missingId;
      }

      id = R.id.lay_feed_back;
      RelativeLayout layFeedBack = rootView.findViewById(id);
      if (layFeedBack == null) {
        break missingId;
      }

      id = R.id.lay_serve_num;
      RelativeLayout layServeNum = rootView.findViewById(id);
      if (layServeNum == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.qqlist;
      InScrollListView qqlist = rootView.findViewById(id);
      if (qqlist == null) {
        break missingId;
      }

      id = R.id.tvHelp1;
      TextView tvHelp1 = rootView.findViewById(id);
      if (tvHelp1 == null) {
        break missingId;
      }

      id = R.id.tv_serve_num;
      TextView tvServeNum = rootView.findViewById(id);
      if (tvServeNum == null) {
        break missingId;
      }

      return new FragContactUsBinding((ScrollView) rootView, btnWeChat, ivUiCon3, layFeedBack,
          layServeNum, llAbout, qqlist, tvHelp1, tvServeNum);
    }
    // Converts the numeric ID into its resource name, such as one ending in id/qqlist, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
