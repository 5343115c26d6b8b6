/*
 * Binds the frag_activity_msg_list layout, rooted at a FrameLayout, to a message list, empty and
 * no-more layouts, a prompt text and a SmartRefreshLayout. The inflate overloads create the view
 * tree and call bind, which finds the five children by id in a fixed order and passes them to the
 * private constructor. The first missing child ends in a NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.InScrollListView;

public final class FragActivityMsgListBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  /**
   * The InScrollListView found under list_msg; this class sets no visibility on it or on the empty
   * and no-more layouts, leaving that to the code that uses the binding.
   */
  public final InScrollListView msgList;

  public final LinearLayout emptyLayout;

  public final LinearLayout noMoreLayout;

  public final TextView promptText;

  public final SmartRefreshLayout refreshLayout;

  private FragActivityMsgListBinding(FrameLayout rootLayout, InScrollListView msgList,
                                     LinearLayout emptyLayout, LinearLayout noMoreLayout, TextView promptText,
                                     SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.msgList = msgList;
    this.emptyLayout = emptyLayout;
    this.noMoreLayout = noMoreLayout;
    this.promptText = promptText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static FragActivityMsgListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent so its layout params apply, but never lets the inflater attach; it adds the
   * root manually so bind still receives that root, which needs a non-null parent when
   * attachToParent is true.
   */
  public static FragActivityMsgListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_activity_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragActivityMsgListBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_msg;
      InScrollListView msgList = rootView.findViewById(id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_more;
      LinearLayout noMoreLayout = rootView.findViewById(id);
      if (noMoreLayout == null) {
        break missingId;
      }

      id = R.id.prompt_txt1;
      TextView promptText = rootView.findViewById(id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is another type, and
      // it runs only after all five lookups passed.
      return new FragActivityMsgListBinding((FrameLayout) rootView, msgList, emptyLayout,
          noMoreLayout, promptText, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
