/*
 * Second onboarding page where the user picks one tag for each of three questions. Tags from
 * GuideTagUtils are split by question number into three lists, each shown in a non-scrolling grid
 * whose adapter marks the chosen position; the selectedN fields hold the chosen indices and the
 * next button is enabled only when all three are set. The IT_TYPE argument switches between
 * first-run mode, where skipping opens AtyMain, and edit mode, which preselects the user's saved
 * tags and lets the page be cancelled. Next passes the three chosen tags on to
 * FragLauncherLabelThird.
 */
package com.evlavo.piggy.aty.launcherlabel;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.entity.label.TagInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adp.label.TagChoiceAdp;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.util.GuideTagUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.widget.ScroInGridView;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目名 piggy
 * @包名 com.evlavo.piggy.aty
 * @简述 启动 第二页
 */
public class FragLauncherLabelSecond extends AbsPiggyNetFrag {

    private ArrayList<TagInfo> tags1;
    private ArrayList<TagInfo> tags2;
    private ArrayList<TagInfo> tags3;

    private TagChoiceAdp adapter1;
    private TagChoiceAdp adapter2;
    private TagChoiceAdp adapter3;

    private TextView jumpText;
    private TextView backText;
    private Button nextButton;
    private ScroInGridView labelGrid1;
    private ScroInGridView labelGrid2;
    private ScroInGridView labelGrid3;
    /**
     * Index into tags1 of the chosen item, or -1 while nothing is chosen; selected2 and selected3
     * do the same for their lists.
     */
    private int selected1 = -1;
    private int selected2 = -1;
    private int selected3 = -1;

    /**
     * Set from IT_TYPE in parseArgment; true means existing user tags are shown for editing.
     */
    private boolean editMode = false;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        jumpText = (TextView) view.findViewById(R.id.tv_jump);
        backText = (TextView) view.findViewById(R.id.tv_back);
        nextButton = (Button) view.findViewById(R.id.btn_start_deposits);
        labelGrid1 = (ScroInGridView) view.findViewById(R.id.gv_select_label1);
        labelGrid2 = (ScroInGridView) view.findViewById(R.id.gv_select_label2);
        labelGrid3 = (ScroInGridView) view.findViewById(R.id.gv_select_label3);
        jumpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        jumpText.getPaint().setAntiAlias(true);
        backText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        backText.getPaint().setAntiAlias(true);

        // Move events are swallowed so the grids do not scroll by drag, while taps still reach the
        // item click listeners.
        setNoScrollTouch(labelGrid1);
        setNoScrollTouch(labelGrid2);
        setNoScrollTouch(labelGrid3);

        jumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In first-run mode skipping goes to AtyMain and clears the first-start flag; in
                // edit mode it just cancels like the back text.
                if (!editMode) {
                    Intent mainIntent = new Intent(getActivity(), AtyMain.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(mainIntent);
                    getActivity().overridePendingTransition(com.evlavo.hbpay.R.anim.frag_left_in, com.evlavo.hbpay.R.anim.frag_left_out);
                    AppPiggy.getAppPiggy().setFirstStart(false);
                    getActivity().finish();
                } else {
                    IntentLauncher.finishCancel(getActivity(), null);
                }

            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.finishCancel(getActivity(), null);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Each get relies on its index being set; the button is only enabled by
                // updateNextButton once all three are above -1.
                args.putParcelable("IT_VALUE_1", tags1.get(selected1));
                args.putParcelable("IT_VALUE_2", tags2.get(selected2));
                args.putParcelable("IT_VALUE_3", tags3.get(selected3));
                args.putBoolean("IT_TYPE", editMode);
                // Edit mode adds the third page with setAdd(true); first-run mode uses
                // setAdd(false) and setStack(false) as the first page does.
                if (editMode) {
                    launchFrag(new FragOpt(args, FragLauncherLabelThird.class.getName()).setAnim(true).setAdd(true));
                } else {
                    launchFrag(new FragOpt(args, FragLauncherLabelThird.class.getName()).setAnim(true).setAdd(false).setStack(false));
                }
            }
        });

    }

    private void setNoScrollTouch(ScroInGridView gv) {
        gv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for ACTION_MOVE consumes drags; down and up fall through so
                // clicks still register.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
    }



    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        if (bundle != null) {
            editMode = bundle.getBoolean("IT_TYPE", false);
        }
        // These lines touch jumpText, backText and nextButton, so stepAllViews must already have
        // assigned them.
        if (editMode) {
            getPiggyActivity().getSupportActionBar().hide();
            jumpText.setVisibility(View.GONE);
            backText.setVisibility(View.VISIBLE);
            nextButton.setText("下一步");
        }
        // Order matters: the lists must be split before adapters are built from them, and adapters
        // must exist before item clicks call setSelectedPos.
        splitTagsByQuestion();
        bindAdapters();
        bindItemClicks();
    }


    private void splitTagsByQuestion() {
        tags1 = new ArrayList<>();
        tags2 = new ArrayList<>();
        tags3 = new ArrayList<>();
        ArrayList<TagInfo> tags = GuideTagUtils.buildTagInfoList();
        if (tags != null && !tags.isEmpty()) {
            for (TagInfo tag : tags) {
                // Tags whose question number is not 01, 02 or 03 are dropped.
                if (StrUtils.equals("01", tag.getQuestionNo())) {
                    tags1.add(tag);
                } else if (StrUtils.equals("02", tag.getQuestionNo())) {
                    tags2.add(tag);
                } else if (StrUtils.equals("03", tag.getQuestionNo())) {
                    tags3.add(tag);
                }
            }
        }
    }

    private void bindAdapters() {
        // An empty list leaves its adapter null and its grid without data.
        if (tags1 != null && !tags1.isEmpty()) {
            adapter1 = new TagChoiceAdp(getActivity(), tags1);
            labelGrid1.setAdapter(adapter1);
        }
        if (tags2 != null && !tags2.isEmpty()) {
            adapter2 = new TagChoiceAdp(getActivity(), tags2);
            labelGrid2.setAdapter(adapter2);
        }
        if (tags3 != null && !tags3.isEmpty()) {
            adapter3 = new TagChoiceAdp(getActivity(), tags3);
            labelGrid3.setAdapter(adapter3);
        }
        // 回显
        if (editMode) {
            // Saved tags are read as a JSON list in question order: entry 0 is matched against
            // tags1, entry 1 against tags2, entry 2 against tags3. With only two matched entries,
            // selected3 stays -1 and updateNextButton disables the button.
            String str = GuideTagUtils.getUserTags();
            if (!StrUtils.isEmpty(str) && !GsonUtils.isNullJson(str)) {
                List<TagInfo> ls = GsonUtils.toObj(str, new TypeToken<List<TagInfo>>() {
                }.getType());
                if (ls != null && !ls.isEmpty()) {
                    TagInfo t1 = ls.get(0);
                    selectMatchingTag(1, tags1, t1);
                    if (ls.size() > 1) {
                        TagInfo t2 = ls.get(1);
                        selectMatchingTag(2, tags2, t2);
                        if (ls.size() > 2) {
                            TagInfo t3 = ls.get(2);
                            selectMatchingTag(3, tags3, t3);
                        }
                    }
                }
            }
        }
    }

    private void selectMatchingTag(int index, ArrayList<TagInfo> tags, TagInfo temp) {
        if (tags != null && !tags.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                TagInfo t = tags.get(i);
                // Matching is by answer number, so the first tag in the list with the same answer
                // number is selected and the loop stops.
                if (t.getAnswerNo().equals(temp.getAnswerNo())) {
                    if (index == 1) {
                        adapter1.setSelectedPos(i);
                        selected1 = i;
                    } else if (index == 2) {
                        adapter2.setSelectedPos(i);
                        selected2 = i;
                    } else if (index == 3) {
                        adapter3.setSelectedPos(i);
                        selected3 = i;
                    }
                    // Runs after each match, so the button state follows every restored selection.
                    updateNextButton();
                    break;
                }
            }
        }
    }


    private void bindItemClicks() {
        labelGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter highlight and the stored index are updated together so the next
                // button reads the same choice the grid shows.
                adapter1.setSelectedPos(position);
                selected1 = position;
                updateNextButton();
            }
        });
        labelGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter2.setSelectedPos(position);
                selected2 = position;
                updateNextButton();
            }
        });
        labelGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter3.setSelectedPos(position);
                selected3 = position;
                updateNextButton();
            }
        });
    }

    private void updateNextButton() {
        // Enabled only when every question has a choice, e.g. selections 2, 0, 1 enable it while
        // 2, -1, 1 disable it.
        if (selected1 > -1 && selected2 > -1 && selected3 > -1) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_launcher_label_second;
    }
}
