/*
 * Binds the frag_notice_msg_list layout, whose root is a FrameLayout, to five typed fields: an
 * InScrollListView, two LinearLayouts, a TextView and a SmartRefreshLayout. Callers get an
 * instance only through bind, either directly or through one of the inflate methods. Those methods
 * first inflate the layout and, if asked, add it to a parent. bind checks the ids in declaration
 * order and throws a NullPointerException that names the first one it cannot find.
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

public final class FragNoticeMsgListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final InScrollListView listMsg;

  public final LinearLayout llEmpty;

  public final LinearLayout llNoMore;

  public final TextView promptTxt1;

  public final SmartRefreshLayout refreshLayout;

  private FragNoticeMsgListBinding(FrameLayout rootView,
      InScrollListView listMsg, LinearLayout llEmpty,
      LinearLayout llNoMore, TextView promptTxt1,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listMsg = listMsg;
    this.llEmpty = llEmpty;
    this.llNoMore = llNoMore;
    this.promptTxt1 = promptTxt1;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragNoticeMsgListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNoticeMsgListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // suited to that parent. It still returns the FrameLayout root itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.frag_notice_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNoticeMsgListBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.list_msg;
      InScrollListView listMsg = rootView.findViewById(id);
      if (listMsg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_no_more;
      LinearLayout llNoMore = rootView.findViewById(id);
      if (llNoMore == null) {
        break missingId;
      }

      id = R.id.prompt_txt1;
      TextView promptTxt1 = rootView.findViewById(id);
      if (promptTxt1 == null) {
        break missingId;
      }

      // The id must exist in the layout under exactly the name refreshLayout. Renaming it there
      // breaks this reference at compile time.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casts to FrameLayout only after all five views are found, so a missing id is reported
      // before a wrong root class.
      return new FragNoticeMsgListBinding((FrameLayout) rootView, listMsg, llEmpty, llNoMore,
          promptTxt1, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
