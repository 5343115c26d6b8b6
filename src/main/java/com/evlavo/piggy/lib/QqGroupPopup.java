/*
 * A full-screen popup that lists QQ groups. A translucent dark backdrop fills the screen, and a
 * panel anchored to the bottom holds a list and a cancel label. setQqDetails supplies the data and
 * builds each row as the group number followed by its title. Tapping a row tries to open the group
 * card in the QQ app when it is installed; otherwise, or if launching throws, it copies the number
 * to the clipboard and shows a toast. A tap on the backdrop, the cancel label or any row dismisses
 * the popup.
 */
package com.evlavo.piggy.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.datalib.entity.QqDetail;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

public class QqGroupPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Fixed id for the backdrop, which lets onClick tell it apart from other views.
     */
    private static final int CANCEL_VIEW_ID = 100000;
    ListView listView;
    TextView cancelButton;
    private FrameLayout rootLayout;

    List<QqDetail> qqDetails;
    private Context context;

    public QqGroupPopup(Context context) {
        super(context);
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the PopupWindow handle outside touches and dismissal on older
        // Android versions.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(buildContentView());
    }

    private View buildContentView() {
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View v = new View(context);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setId(CANCEL_VIEW_ID);
        v.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        v.setOnClickListener(this);
        // Added first, so the panel added next is drawn on top of it.
        rootLayout.addView(v);

        View holder = LayoutInflater.from(context).inflate(R.layout.lay_qq_group, null);
        listView = (ListView) holder.findViewById(R.id.qqlist);
        cancelButton = (TextView) holder.findViewById(R.id.tvCancle);
        FrameLayout.LayoutParams dialogLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogLp.gravity = Gravity.BOTTOM;
        holder.setLayoutParams(dialogLp);
        rootLayout.addView(holder);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match qqDetails index for index, because the adapter rows are
                // built from the same list in order.
                String key = qqDetails.get(position).getNum();
                // Detects the QQ app by its package name.
                boolean isQQInstall = SysUtils.checkAPK("com.tencent.mobileqq", context);
                if (isQQInstall) {
                    try {
                        // The group number goes into the uin query parameter of QQ's card URI.
                        String apiUrl = "mqqapi://card/show_pslcard?src_type=internal&uin=" + key + "&version=1&card_type=group&source=external";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apiUrl));
                        context.startActivity(intent);
                        dismiss();
                    } catch (Exception e) {
                        SysUtils.copyText(context, key);
                        LogUtils.pop("QQ已复制到剪切板");
                        dismiss();
                    }
                } else {
                    SysUtils.copyText(context, key);
                    LogUtils.pop("QQ已复制到剪切板");
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootLayout;
    }

    private List<String> buildItemTexts() {
        List<String> itemList = new ArrayList<>();
        for (int i = 0; i < qqDetails.size(); i++) {
            // Number and title are joined with no separator; for example, "12345" and "Fans" give
            // "12345Fans".
            itemList.add(qqDetails.get(i).getNum() + qqDetails.get(i).getTitle());
        }

        return itemList;
    }

    public void setQqDetails(List<QqDetail> data) {
        this.qqDetails = data;
        // listView already exists because the constructor built it, and each call replaces the
        // adapter with rows from the new list.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_qq, buildItemTexts()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CANCEL_VIEW_ID) {
            dismiss();
        }
    }
}
