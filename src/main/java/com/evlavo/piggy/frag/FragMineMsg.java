/*
 * Shows the messages screen as two swipeable tabs, page 0 an activity message list and page 1 a
 * notice list, with tab clicks and page swipes both driving the ViewPager. onPageSelected
 * recolours the tab titles and moves the cursor; selecting page 1 clears the unread counter kept
 * in shared preferences, hides the dot and sets RESULT_OK on the host activity. A banner asks the
 * user to turn on notifications when they are off; openMsgClicked records a visit to the settings
 * screen so onResume can hide the banner once they are on.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.adapter.ViewpagerAdapter;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.util.CalendarUtil;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-我的消息
 */
public class FragMineMsg extends AbsPiggyNetFrag {
    private ViewPager viewPager;
    private TextView tabText1;
    private TextView tabText2;
    private ImageView tabCursor1;
    private ImageView tabCursor2;

    /**
     * Resolved once in initTabs and reused by onPageSelected.
     */
    private int selectedColor;
    private int normalColor;
    /**
     * List order fixes page indices, 0 for activity messages and 1 for notices, which
     * TabClickListener and onPageSelected rely on.
     */
    private List<Fragment> fragments;


    private LinearLayout openMsgLayout;
    private Button openMsgBtn;
    private ImageView closeView;

    /**
     * Set when the settings button is pressed and consumed by the next onResume.
     */
    private boolean openMsgClicked = false;

    private ImageView unreadDot;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        viewPager = (ViewPager) root.findViewById(R.id.vp_mine_msg);
        openMsgBtn = (Button) root.findViewById(R.id.btn_open_msg);
        openMsgLayout = (LinearLayout) root.findViewById(R.id.ll_open_msg);
        tabText1 = (TextView) root.findViewById(R.id.tv_fragment_tab1);
        tabText2 = (TextView) root.findViewById(R.id.tv_fragment_tab2);
        tabCursor1 = (ImageView) root.findViewById(R.id.iv_tab_cursor1);
        tabCursor2 = (ImageView) root.findViewById(R.id.iv_tab_cursor2);
        closeView = (ImageView) root.findViewById(R.id.iv_close);

        unreadDot = (ImageView) root.findViewById(R.id.ivUnread);

        // Both init calls use the views looked up above, so they must stay after the lookups.
        initTabs();
        initOpenMsgTip();
    }
    /**
     * Snapshot of the persisted unread count taken in initTabs; onPageSelected checks it before
     * clearing the stored value.
     */
    int unreadNum = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner only if the user went to settings through the button and notifications
        // are now on; the flag is reset either way, so later resumes do not re-check.
        if (openMsgClicked && CalendarUtil.isNotificationEnabled(getActivity())) {
            openMsgLayout.setVisibility(View.GONE);
        }

        openMsgClicked = false;
    }

    public void initOpenMsgTip() {
        // Only ever shown here; when notifications are already on, the banner keeps the visibility
        // given by the layout.
        if (!CalendarUtil.isNotificationEnabled(getActivity())) {
            openMsgLayout.setVisibility(View.VISIBLE);
        }

        openMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMsgClicked = true;
                CalendarUtil.openNotificationSettings(getActivity());
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing just hides the banner for now; nothing is stored, so it reappears on the
                // next visit while notifications stay off.
                openMsgClicked = false;
                openMsgLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getFragTitle() {
        return "我的消息";
    }

    public void initTabs() {
        Resources rs = AppPiggy.getAppPiggy().getResources();
        selectedColor = rs.getColor(R.color.common_red);
        normalColor = rs.getColor(R.color.text_input);

        tabText1.setOnClickListener(new TabClickListener(0));
        tabText2.setOnClickListener(new TabClickListener(1));

        fragments = new ArrayList<>();
        fragments.add(new FragActivityMsgList());
        fragments.add(new FragNoticeMsgList());

        viewPager.setAdapter(new ViewpagerAdapter(fragments, getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());


        // Defaults to 0 when the key was never written, leaving the dot hidden.
        unreadNum = GlobalApp.getApp().getsF().getInt("SF_SYS_MSG_UNREAD_NUM", 0);
        if (unreadNum > 0) {
            unreadDot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_mine_msg;
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int pos, float percent, int are0) {
        }

        @Override
        public void onPageSelected(int i) {
            // Resets both tabs first, then highlights the selected one; an index other than 0 or 1
            // leaves both grey.
            tabText1.setTextColor(normalColor);
            tabText2.setTextColor(normalColor);
            tabCursor1.setVisibility(View.INVISIBLE);
            tabCursor2.setVisibility(View.INVISIBLE);
            switch (i) {
                case 0:
                    tabText1.setTextColor(selectedColor);
                    tabCursor1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tabText2.setTextColor(selectedColor);
                    tabCursor2.setVisibility(View.VISIBLE);
                    if (unreadNum > 0) {
                        // commit writes the cleared count synchronously; RESULT_OK tells the
                        // caller the unread state changed.
                        GlobalApp.getApp().getsF().edit().putInt("SF_SYS_MSG_UNREAD_NUM", 0).commit();
                        unreadDot.setVisibility(View.GONE);
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    break;
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        /**
         * Page index to show, 0 or 1 as passed in initTabs.
         */
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
