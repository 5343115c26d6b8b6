/*
 * Gives typed access to the eleven required views of the frag_mine_msg layout under a LinearLayout
 * root, among them an androidx ViewPager. inflate builds the tree from the layout resource and
 * calls bind. bind looks the ids up in a fixed order and stops at the first one not found,
 * throwing with its resource name; otherwise it hands every view to the private constructor.
 * Callers then use the public fields and getRoot.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import evlavo.android.piggy.R;

/**
 * The private constructor leaves bind as the only source of instances, so no field is ever null.
 */
public final class FragMineMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTabCursor1;

  @NonNull
  public final ImageView ivTabCursor2;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llOpenMsg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFragmentTab1;

  @NonNull
  public final TextView tvFragmentTab2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as androidx.viewpager.widget.ViewPager, and bind casts the view under vp_mine_msg to
   * this class. A layout using another pager class therefore fails there with ClassCastException.
   */
  @NonNull
  public final ViewPager vpMineMsg;

  private FragMineMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenMsg,
      @NonNull ImageView ivClose, @NonNull ImageView ivTabCursor1, @NonNull ImageView ivTabCursor2,
      @NonNull ImageView ivUnread, @NonNull LinearLayout llOpenMsg, @NonNull TextView tvContent,
      @NonNull TextView tvFragmentTab1, @NonNull TextView tvFragmentTab2,
      @NonNull TextView tvTitle, @NonNull ViewPager vpMineMsg) {
    this.rootView = rootView;
    this.btnOpenMsg = btnOpenMsg;
    this.ivClose = ivClose;
    this.ivTabCursor1 = ivTabCursor1;
    this.ivTabCursor2 = ivTabCursor2;
    this.ivUnread = ivUnread;
    this.llOpenMsg = llOpenMsg;
    this.tvContent = tvContent;
    this.tvFragmentTab1 = tvFragmentTab1;
    this.tvFragmentTab2 = tvFragmentTab2;
    this.tvTitle = tvTitle;
    this.vpMineMsg = vpMineMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself is always told not to attach. With attachToParent true and a null parent,
   * the addView call below throws NullPointerException.
   */
  @NonNull
  public static FragMineMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are used as declared, mixing snake_case and camelCase (iv_close beside ivUnread,
   * tvContent, tvTitle); the field names are camelCase in both cases.
   */
  @NonNull
  public static FragMineMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_open_msg;
      Button btnOpenMsg = rootView.findViewById(id);
      if (btnOpenMsg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab_cursor1;
      ImageView ivTabCursor1 = rootView.findViewById(id);
      if (ivTabCursor1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_cursor2;
      ImageView ivTabCursor2 = rootView.findViewById(id);
      if (ivTabCursor2 == null) {
        break missingId;
      }

      id = R.id.ivUnread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_open_msg;
      LinearLayout llOpenMsg = rootView.findViewById(id);
      if (llOpenMsg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tab1;
      TextView tvFragmentTab1 = rootView.findViewById(id);
      if (tvFragmentTab1 == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tab2;
      TextView tvFragmentTab2 = rootView.findViewById(id);
      if (tvFragmentTab2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so if only vp_mine_msg is missing, all ten earlier views have been found and
      // the error names vp_mine_msg.
      id = R.id.vp_mine_msg;
      ViewPager vpMineMsg = rootView.findViewById(id);
      if (vpMineMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException.
      return new FragMineMsgBinding((LinearLayout) rootView, btnOpenMsg, ivClose, ivTabCursor1,
          ivTabCursor2, ivUnread, llOpenMsg, tvContent, tvFragmentTab1, tvFragmentTab2, tvTitle,
          vpMineMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
