/*
 * Confirmation dialog for pausing or ending a saving plan; its text and layout depend on the
 * static reasonType: 1 pause, 3 end, 4 end with a reason picked from an expandable list.
 * onCreateDialog inflates and binds the views, then updateContent shapes them. In mode 4 the list
 * is attached, and its expand listener keeps at most one reason open, which acts as a single
 * choice and also enables the negative button. The negative button carries the pause or end
 * action, sends the reason request in mode 4 and reports onCancel; the positive button reports
 * onConfirm. Both buttons then dismiss.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.lib.ColorClickSpan;

import evlavo.android.piggy.R;

/**
 * 暂停或终止计划的确认弹窗，选择终止原因时使用ExpandableListView 实现
 */
public class FragTerminationReasonDialog extends DialogFragment {
    public static final String SAVING_PLAN = "存钱计划";
    /**
     * Static, so every instance shares it. Only newInstance(int) sets it, and newInstance() keeps
     * whatever value was set last. Values other than 1, 3 and 4 leave the layout's defaults in
     * place.
     */
    private static int reasonType; // 1 暂停，3 终止，4 终止并选择理由
    @BindView(R.id.expand_list_view)
    ExpandableListView mListView;
    @BindView(R.id.tv_reason_title)
    TextView mTvReasonTitle;
    @BindView(R.id.negative)
    TextView mNegative;
    @BindView(R.id.positive)
    TextView mPositive;
    @BindView(R.id.iv_medal_box)
    ImageView iv_medal_box;
    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;
    @BindView(R.id.tv_reason_content)
    TextView mTvReasonContent;

    @BindView(R.id.tv_bottom_sign)
    TextView tv_bottom_sign;
    private ReasonCallback listener;

    private static final String GO_LOOK_MORE = "去看看>>";
    private static final String[] REASON_OPTIONS = {"其他地方要用钱", "体验一下，没兴趣了", "我想自己存"};
    /**
     * Indexed in parallel with REASON_OPTIONS, so the two arrays must keep the same length.
     */
    private static final String[] REASON_DETAILS = {"不用终止计划即可随时取出存款哦，最快1秒到账。", "自动存工资，收益天天领。每月存100，一年预计可领1221.77", "良好的储蓄习惯需要工具协助你完成。定存计划可以更好地帮你规划资金，不知不觉就存下一笔钱了。"};

    public interface ReasonCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Each reason is a group with at most one child, its detail text, so expanding a group shows
     * that reason's explanation below its title.
     */
    private ExpandableListAdapter reasonAdapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return REASON_OPTIONS.length;
        }

        public String groupTitle(int groupPos) {
            return REASON_OPTIONS[groupPos];
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // An empty detail gives a group with nothing to expand into.
            if (StrUtils.isEmpty(REASON_DETAILS[groupPosition])) {
                return 0;
            } else {
                return 1;
            }
        }

        public String childText(int groupPos, int childPos) {
            return REASON_DETAILS[groupPos];
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitle(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childText(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is not reused; the layout's
            // root must be a TextView for the cast below.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_termination_reason_title, null);
            TextView tv = ((TextView) convertView);
            tv.setText(groupTitle(groupPosition));
            // The left icon switches between the selected and unselected drawables, so the
            // expanded group reads as the chosen reason.
            if (isExpanded)
                tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.popup_selected), null, null, null);
            else
                tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.popup_select), null, null, null);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_termination_reason_content, null);
            String s = childText(groupPosition, childPosition);
            // Only text that contains the marker gets a link. The span starts at the marker's
            // index and runs 5 characters, the length of GO_LOOK_MORE; clicking it just dismisses
            // the dialog.
            if (s.contains(GO_LOOK_MORE)) {
                SpannableString styleStr = new SpannableString(s);
                ColorClickSpan cs = new ColorClickSpan() {
                    @Override
                    public void onClick(View t) {
                        FragTerminationReasonDialog.this.dismiss();
                    }
                };
                cs.setColor(Color.parseColor("#5a6efa"));
                styleStr.setSpan(cs, s.indexOf(GO_LOOK_MORE), s.indexOf(GO_LOOK_MORE) + 5,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) convertView).setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) convertView).setText(styleStr);
            } else {
                ((TextView) convertView).setText(s);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };

    public static FragTerminationReasonDialog newInstance() {
        return new FragTerminationReasonDialog();
    }

    public static FragTerminationReasonDialog newInstance(int type) {
        reasonType = type;
        return new FragTerminationReasonDialog();
    }

    public FragTerminationReasonDialog setListener(ReasonCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with its own style is returned in place of the default one, and its
        // content is the inflated layout.
        Dialog dialog = new Dialog(getActivity(), R.style.cDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pause_or_termination, null);
        dialog.setContentView(view);
        // Binding must come before updateContent and the mode 4 setup, since both use the bound
        // fields.
        ButterKnife.bind(this, view);
        updateContent();
        if (reasonType == 4) {
            // In mode 4 the negative button stays disabled until some reason has been expanded.
            mNegative.setEnabled(false);
            mListView.setAdapter(reasonAdapter);
            mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    mNegative.setEnabled(true);
                    // Collapsing every other group keeps at most one expanded, so onMyClick can
                    // treat the first expanded group as the choice.
                    for (int i = 0; i < reasonAdapter.getGroupCount(); i++) {
                        if (groupPosition != i) {
                            mListView.collapseGroup(i);
                        }
                    }
                }
            });
        }
        return dialog;
    }

    private void updateContent() {
        if (reasonType == 1) {
            mTvReasonTitle.setText("确定暂停定时转入吗？");
            mTvReasonContent.setText("暂停后，勋章、好豆等福利将暂停领取哦~");
            mListView.setVisibility(View.GONE);
            tv_bottom_sign.setText("*计划暂停后将不再自动扣款");
            mNegative.setText("暂停计划");

        } else if (reasonType == 3) {
            mTvReasonTitle.setText("  你确定要放弃每月福利吗？  ");
            mTvReasonContent.setText("终止后，勋章、好豆等福利也会终止发放哦\n如果急需用钱，可以选择暂停计划，\n成就和特权将继续为你保留");
            mListView.setVisibility(View.GONE);
            tv_bottom_sign.setText("*计划终止后将不再自动扣款");
            mNegative.setText("终止计划");
        } else if (reasonType == 4) {
            iv_medal_box.setVisibility(View.GONE);
            mTvReasonContent.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // The casts assume ll_frame sits in a FrameLayout and the title in a LinearLayout;
            // mode 4 removes the frame's margins and gives the title a 30dp top margin.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_frame.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mTvReasonTitle.getLayoutParams();
            lp2.setMargins(0, DensityUtils.dp2px(30f), 0, 0);
            mTvReasonTitle.setLayoutParams(lp2);
            ll_frame.setLayoutParams(lp);
            mTvReasonTitle.setText("          为什么要终止计划        ");
            tv_bottom_sign.setText("*计划终止后将不再自动扣款");
            mNegative.setText("终止计划");
        }
    }

    @OnClick({R.id.negative, R.id.positive})
    void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.positive:
                // The listener is optional; without one, the buttons only dismiss.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            // This button performs the pause or end action, yet it reports through onCancel.
            case R.id.negative:
                if (reasonType == 4) {
                    // Stays empty if the user expanded a reason and then collapsed it again, since
                    // the button remains enabled.
                    String choice = "";
                    for (int i = 0; i < reasonAdapter.getGroupCount(); i++) {
                        if (mListView.isGroupExpanded(i)) {
                            choice = REASON_OPTIONS[i];
                            break;
                        }

                    }
                    // The arguments are the customer number, the plan name SAVING_PLAN, the chosen
                    // reason text and 0.
                    PiggyApiRequests.cancleDt(UserHelper
                                    .getCustNo(), SAVING_PLAN, choice, 0,
                            new IReqNetFinished() {
                                @Override
                                public void onReqNetFinished(
                                        ReqResult<ReqNetOpt> result) {
                                    if (result.isSuccess()) {
                                    }
                                }
                            });
                }
                // onCancel and dismiss follow the request call in the same click and do not depend
                // on its result.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }
}
