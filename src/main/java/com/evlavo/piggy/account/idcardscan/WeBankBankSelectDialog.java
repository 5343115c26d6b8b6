/*
 * Shows a dialog that lists the user's saved bank cards, marks one row as chosen and closes after
 * a tap. initViews binds the views, then builds an adapter over the card list that UserInfoManager
 * holds at that moment. Each row shows the bank icon, the bank name and the account tail, plus a
 * check mark when its position equals selectedPosition. A tap moves selectedPosition, refreshes
 * the old and new rows, passes the tap to the listener given to the constructor and dismisses the
 * dialog.
 */
package com.evlavo.piggy.account.idcardscan;

import com.evlavo.piggy.util.ImageLoadHelper;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.dialog.BaseDialog;
import com.evlavo.piggy.account.idcardscan.biz.compatible.CommonAdapter;
import com.evlavo.piggy.account.idcardscan.biz.compatible.MultiItemTypeAdapter;
import com.evlavo.piggy.account.idcardscan.biz.compatible.ViewHolder;
import com.evlavo.piggy.data.UserInfoManager;

import evlavo.android.piggy.R;

public class WeBankBankSelectDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_left_btn)
    TextView mTvleftBtn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.re_dialog)
    RecyclerView mRecyclerView;

    /**
     * Index of the checked row. It starts at 0, so the first card is marked before any tap.
     */
    int selectedPosition;
    private MultiItemTypeAdapter.OnItemClickListener listener;

    public WeBankBankSelectDialog(@NonNull Context context, MultiItemTypeAdapter.OnItemClickListener l) {
        super(context);
        this.listener = l;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_dialog_webbank_bank_select;
    }

    @Override
    protected void initViews() {
        // Must run before the listener and adapter setup below, because it fills the @BindView
        // fields they use.
        ButterKnife.bind(this);
        mTvleftBtn.setOnClickListener(this);
        CommonAdapter<CustCard> adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvTitle.setText("请选择一张银行卡");
    }

    @NonNull
    private CommonAdapter<CustCard> createAdapter() {
        CommonAdapter<CustCard> adapter = new CommonAdapter<CustCard>(getContext(),
                R.layout.item_webank_bank_select, UserInfoManager.getInstance().getCustCards().getCustCards()) {
            @Override
            protected void convert(ViewHolder holder, CustCard item, int position) {
                // Rebinding sets the visibility both ways, so a recycled row that once showed the
                // check mark loses it.
                ViewUtils.setVisibility(holder.findView(R.id.iv_choose), position == selectedPosition ? View.VISIBLE :
                        View.GONE);

                ImageLoadHelper.loadImageWithPlaceholder(ImageLoadHelper.buildImageUrl(item.getBankCode()), (ImageView) holder
                        .findView(R.id.iv_bank_icon), null, null);
                holder.setText(R.id.tv_bank_name, StrUtils.objToStr(item.getBankName(), "--"));
                holder.setText(R.id.tv_bank_no_end, "尾号"+StrUtils.objToStr(item.getBankAcct(), "--"));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
                // Keeping the old index lets both affected rows redraw: moving from 0 to 2
                // notifies row 0 to hide its mark and row 2 to show it.
                int lastSelectPosition = selectedPosition;
                selectedPosition = position;
                adapter.notifyItemChanged(lastSelectPosition);
                adapter.notifyItemChanged(selectedPosition);
                // The listener may be null; then a tap only changes the selection and closes the
                // dialog.
                if (listener != null) {
                    listener.onItemClick(v, viewHolder, position);
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
                // With no listener, a long press returns false and is not consumed.
                if (listener != null) {
                    return listener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });
        return adapter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_btn) {
            dismiss();
        }
    }
}
