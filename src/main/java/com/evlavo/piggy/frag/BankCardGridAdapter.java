/*
 * Binds a list of BankInfo entries into item_bank_card rows, each showing a bank icon, a name and
 * a per-transaction limit line, and reports row clicks through OnItemClickListener with the
 * adapter, the clicked view and the adapter position. The list is kept by reference and swapped
 * whole by setBankList, which rebinds every row. getBankInfo lets a click handler map the reported
 * position back to its entry, and returns null for positions outside the list.
 */
package com.evlavo.piggy.frag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 银行卡列表适配器
 */
public class BankCardGridAdapter extends RecyclerView.Adapter<BankCardGridAdapter.BankCardViewHolder> {

    /**
     * Held as passed in, with no copy. A null list makes the adapter report zero rows.
     */
    private List<BankInfo> bankList;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BankCardGridAdapter(List<BankInfo> bankList) {
        this.bankList = bankList;
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {
        BankInfo bank = bankList.get(position);
        // A null entry leaves the holder's views exactly as its last binding set them.
        if (bank == null) {
            return;
        }
        String url = ImageLoadHelper.buildImageUrl(bank.getCode());
        // The OTHER code uses a bundled drawable in place of the remote image built from the code.
        if (Objects.equals(bank.getCode(), "OTHER")) {
            holder.iconView.setImageResource(R.drawable.other_bank_icon);
        } else {
            ImageLoadHelper.loadImageWithPlaceholder(url, holder.iconView, null, null);
        }
        holder.nameView.setText(bank.getBankName());

        // A non-empty limit becomes, for example, "单笔限额5万" from "50000", with 起 appended for
        // OTHER. An empty limit hides the line with GONE, so it takes no space.
        String limitText = bank.getLimitPerTime();
        if (!StrUtils.isEmpty(limitText)) {
            limitText = "单笔限额" + formatLimit(limitText);
            if (limitText.endsWith("万元") || limitText.endsWith("亿元")) {
                limitText = limitText.substring(0, limitText.length() - 1);
            }
            if ("OTHER".equals(bank.getCode())) {
                limitText = limitText + "起";
            }

            holder.limitView.setText(limitText);
            holder.limitView.setVisibility(View.VISIBLE);
        } else {
            holder.limitView.setVisibility(View.GONE);
        }
    }


    /**
     * Turns a limit in yuan into a short label, first truncating the value to a whole number.
     * Below 1 gives "--". Below 10000 gives the number with 元, so "5000" gives "5000元". Anything
     * higher gives whole 万 units with the remainder dropped, so "123456" gives "12万". Empty or
     * unparsable input gives "--万".
     */
    public static String formatLimit(String limit) {
        if (TextUtils.isEmpty(limit)) {
            return "--万";
        }
        try {
            long limitLong = new BigDecimal(limit).longValue();
            if (limitLong < 1) {
                return "--";
            } else if (limitLong < 10000) {
                return ((int)limitLong) + "元";
            } else {
                limitLong = limitLong / 10000;
                return limitLong + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--万";
    }

    @Override
    public int getItemCount() {
        return bankList != null ? bankList.size() : 0;
    }

    public void setBankList(List<BankInfo>  bankList) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range index. This includes the
     * -1 that getAdapterPosition gives for a row that is no longer bound.
     */
    public BankInfo getBankInfo(int position) {
        return bankList != null && position >= 0 && position < bankList.size() ? bankList.get(position) : null;
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView limitView;

        BankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_bank_icon);
            nameView = itemView.findViewById(R.id.tv_bank_name);
            limitView = itemView.findViewById(R.id.tv_limit);

            itemView.setOnClickListener(this::onCardClick);
        }

        private void onCardClick(View view) {
            if (itemClickListener != null) {
                // The position is read at click time, so it reflects inserts or removals made
                // after the row was bound.
                itemClickListener.onItemClick(BankCardGridAdapter.this, view, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BankCardGridAdapter adapter, View view, int position);
    }
}
