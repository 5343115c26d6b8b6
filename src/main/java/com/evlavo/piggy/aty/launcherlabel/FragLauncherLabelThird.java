/*
 * Shows the result page of the three-question label guide. parseArgment reads the mode and three
 * TagInfo answers, picks the TagAnswerCorrespond whose three answer numbers match, fills the
 * stage, product and prompt views, then starts a chained fade-in of robot speech lines ending in
 * the bottom bar. In normal mode the tags are saved locally at once and the button opens AtyMain.
 * In confirm mode the button uploads the tags with handle type 5, and onReqNetFinished either
 * saves and finishes with OK or toasts and backs out. parseArgment uses views bound in
 * stepAllViews, so it relies on running after it.
 */
package com.evlavo.piggy.aty.launcherlabel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonUtils;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.label.TagAnswerCorrespond;
import com.evlavo.datalib.entity.label.TagInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.GuideTagUtils;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

public class FragLauncherLabelThird extends AbsPiggyNetFrag{

    private TextView tvRobotSaying1;
    private TextView tvRobotSaying2;
    private TextView tvRobotSaying3;
    private TextView tvStage1;
    private TextView tvStage2;
    private TextView tvStage3;
    private TextView tvStage4;
    private TextView tvRecoPrompt;
    private ImageView ivProduct1;
    private ImageView ivProduct2;
    private ImageView ivProduct3;
    private ImageView ivProduct4;
    private FrameLayout flRobotSaying1;
    private LinearLayout llBottom;
    private Button btnGoHome;
    private TextView tvXiaozhiTip;

    // 是否为确认模式
    private boolean isConfirmMode = false;

    // 用户选择的三个标签
    private TagInfo tagInfo1;
    private TagInfo tagInfo2;
    private TagInfo tagInfo3;

    // 与所选标签匹配的答案
    private TagAnswerCorrespond answerCorrespond;

    /**
     * Sets no arguments; unless the caller adds IT_TYPE and IT_VALUE_1..3, isConfirmMode stays
     * false and all three tags stay null.
     */
    public static FragLauncherLabelThird newInstance() {
        return new FragLauncherLabelThird();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_launcher_label_third;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        tvRobotSaying1 = (TextView) view.findViewById(R.id.tv_robot_saying1);
        tvRobotSaying2 = (TextView) view.findViewById(R.id.tv_robot_saying2);
        tvRobotSaying3 = (TextView) view.findViewById(R.id.tv_robot_saying3);
        tvStage1 = (TextView) view.findViewById(R.id.tv_stag1);
        tvStage2 = (TextView) view.findViewById(R.id.tv_stag2);
        tvStage3 = (TextView) view.findViewById(R.id.tv_stag3);
        tvStage4 = (TextView) view.findViewById(R.id.tv_stag4);
        tvRecoPrompt = (TextView) view.findViewById(R.id.tv_reco_prompt);
        ivProduct1 = (ImageView) view.findViewById(R.id.iv_product1);
        ivProduct2 = (ImageView) view.findViewById(R.id.iv_product2);
        ivProduct3 = (ImageView) view.findViewById(R.id.iv_product3);
        ivProduct4 = (ImageView) view.findViewById(R.id.iv_product4);
        flRobotSaying1 = (FrameLayout) view.findViewById(R.id.fl_robot_saying1);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        btnGoHome = (Button) view.findViewById(R.id.btn_go_home);
        tvXiaozhiTip = (TextView) view.findViewById(R.id.tv_xiaozhi_tip);

        // isConfirmMode is read at click time, so the button follows whatever mode parseArgment
        // last set.
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmMode) {
                    // 确认模式：上传标签后返回
                    submitTags();
                } else {
                    goToMain();
                }
            }
        });
    }

    /**
     * 上传所选标签
     */
    private void submitTags() {
        // The list keeps question order 1, 2, 3 and holds a null for any missing tag. The request
        // uses handle type 5 and this fragment as listener, so its result arrives in
        // onReqNetFinished.
        List<TagInfo> tagList = new ArrayList<>();
        tagList.add(tagInfo1);
        tagList.add(tagInfo2);
        tagList.add(tagInfo3);
        String body = GsonUtils.toJson(tagList);
        if (!StrUtils.isEmpty(body)) {
            // 发送用户标签
            TmsApi.saveTag(UserHelper.getCustNo(), body, 5, this);
        } else {
            // When serialisation gives an empty body, nothing is sent; the page shows a toast and
            // steps back.
            showToast("上传失败，请重新选择");
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    protected void parseArgment(Bundle arguments) {
        super.parseArgment(arguments);

        if (arguments != null) {
            // IT_TYPE true switches to confirm mode; when the key is missing the false default
            // keeps normal mode.
            isConfirmMode = arguments.getBoolean("IT_TYPE", false);
            tagInfo1 = arguments.getParcelable("IT_VALUE_1");
            tagInfo2 = arguments.getParcelable("IT_VALUE_2");
            tagInfo3 = arguments.getParcelable("IT_VALUE_3");
        }

        // Only the label changes here; what the button does is decided in its click listener.
        if (isConfirmMode) {
            btnGoHome.setText("确认");
        }
        // 1. 查找匹配的答案
        findMatchingAnswer();

        // 2. 显示结果页面
        applyResultViews();

        // 3. 保存标签
        if (!isConfirmMode) {
            // Normal mode stores the tags immediately. Confirm mode stores them only after a
            // successful upload in onReqNetFinished.
            saveTagsLocally();
        }
    }
    /**
     * 根据用户选择查找匹配的答案
     */
    private void findMatchingAnswer() {
        // A linear search where the first entry whose three answer numbers all equal the chosen
        // ones wins. If the list or any tag is null, answerCorrespond stays null and
        // applyResultViews shows no match.
        List<TagAnswerCorrespond> correspondList = GuideTagUtils.buildAnswerCorrespondList();

        if (correspondList != null && tagInfo1 != null && tagInfo2 != null && tagInfo3 != null) {
            for (TagAnswerCorrespond correspond : correspondList) {
                if (StrUtils.equals(correspond.getAnswer1No(), tagInfo1.getAnswerNo()) &&
                        StrUtils.equals(correspond.getAnswer2No(), tagInfo2.getAnswerNo()) &&
                        StrUtils.equals(correspond.getAnswer3No(), tagInfo3.getAnswerNo())) {
                    answerCorrespond = correspond;
                    break;
                }
            }
        }
    }

    /**
     * 保存标签到本地
     */
    private void saveTagsLocally() {
        List<TagInfo> tagList = new ArrayList<>();
        tagList.add(tagInfo1);
        tagList.add(tagInfo2);
        tagList.add(tagInfo3);
        String tagJson = GsonUtils.toJson(tagList);
        GuideTagUtils.saveUserTags(tagJson);
    }

    /**
     * 应用结果视图（显示产品推荐、阶段信息等）
     */
    private void applyResultViews() {
        // 初始化视图状态：隐藏机器人话术
        flRobotSaying1.setVisibility(View.INVISIBLE);
        // Speech, tip and bottom bar start invisible so the animation chain can reveal them in
        // order; without a match they stay hidden.
        tvRobotSaying2.setVisibility(View.INVISIBLE);
        tvRobotSaying3.setVisibility(View.INVISIBLE);
        tvXiaozhiTip.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.INVISIBLE);

        // With no match, only the button is enabled below; stage and product views keep their
        // layout defaults.
        if (answerCorrespond != null) {
            String answer1No = answerCorrespond.getAnswer1No();
            String answerStage = answerCorrespond.getAnswerStage();

            // 显示阶段信息
            if ("01_01".equals(answer1No)) {
                // Only the stage reached gets the stage text; earlier stages switch to their un-
                // drawables. For example, answer1No "01_03" writes the text into tvStage3, draws
                // stages 1 and 2 with stage_un01 and stage_un02, and draws stage 3 with stage_02.
                // Any code not listed falls to stage 4.
                tvStage1.setText(answerStage);
                tvStage1.setBackgroundResource(R.drawable.stage_01);
            } else if ("01_02".equals(answer1No)) {
                tvStage2.setText(answerStage);
                tvStage1.setBackgroundResource(R.drawable.stage_un01);
                tvStage2.setBackgroundResource(R.drawable.stage_02);
            } else if ("01_03".equals(answer1No) || "01_04".equals(answer1No)) {
                tvStage3.setText(answerStage);
                tvStage1.setBackgroundResource(R.drawable.stage_un01);
                tvStage2.setBackgroundResource(R.drawable.stage_un02);
                tvStage3.setBackgroundResource(R.drawable.stage_02);
            } else {
                tvStage4.setText(answerStage);
                tvStage1.setBackgroundResource(R.drawable.stage_un01);
                tvStage2.setBackgroundResource(R.drawable.stage_un02);
                tvStage3.setBackgroundResource(R.drawable.stage_un02);
                tvStage4.setBackgroundResource(R.drawable.stage_04);
            }

            // 显示产品
            String products = answerCorrespond.getRecommendedProduct();
            // Each product value adds one more image to the previous set: the first value shows
            // one image, the next two, then three. Any other value shows all four.
            if (StrUtils.equals("活期", products)) {
                ivProduct1.setBackgroundResource(R.drawable.current_deposit_c);
            } else if (StrUtils.equals("定期", products)) {
                ivProduct1.setBackgroundResource(R.drawable.current_deposit_c);
                ivProduct2.setBackgroundResource(R.drawable.regular_savings_c);
            } else if (StrUtils.equals("机器人", products)) {
                ivProduct1.setBackgroundResource(R.drawable.current_deposit_c);
                ivProduct2.setBackgroundResource(R.drawable.regular_savings_c);
                ivProduct3.setBackgroundResource(R.drawable.robto_02_c);
            } else {
                ivProduct1.setBackgroundResource(R.drawable.current_deposit_c);
                ivProduct2.setBackgroundResource(R.drawable.regular_savings_c);
                ivProduct3.setBackgroundResource(R.drawable.robto_02_c);
                ivProduct4.setBackgroundResource(R.drawable.life_c);
            }

            // 显示推荐语并启动机器人话术动画
            tvRecoPrompt.setText(answerCorrespond.getRecommendedPrompt());
            // The animation chain starts only when a match exists, because it reads the three
            // robot talk texts from answerCorrespond.
            showRobotSayings();
        }

        // 按钮启用
        btnGoHome.setEnabled(true);
    }

    /**
     * 显示机器人话术（带渐进动画）
     */
    private void showRobotSayings() {
        // 初始状态：隐藏所有
        flRobotSaying1.setVisibility(View.INVISIBLE);
        // Repeats the hiding from applyResultViews so this method also starts from a blank state
        // when called on its own.
        tvRobotSaying2.setVisibility(View.INVISIBLE);
        tvRobotSaying3.setVisibility(View.INVISIBLE);
        tvXiaozhiTip.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.INVISIBLE);

        // 设置文字内容
        tvRobotSaying1.setText(answerCorrespond.getAnswerRobotTalk1());
        tvRobotSaying2.setText(answerCorrespond.getAnswerRobotTalk2());
        tvRobotSaying3.setText(answerCorrespond.getAnswerRobotTalk3());

        // 阶段1：显示第一段文字
        playSayingAnimation(flRobotSaying1, 1);
    }



    /**
     * 按阶段播放话术动画，并在完成后启动下一阶段动画
     */
    private void playSayingAnimation(final View view, final int step) {

        // When the fragment is detached the chain stops here, and the remaining views stay
        // invisible.
        if (getActivity() == null) return;

        Animation anim;
        // Steps 1 to 4 fade a view in. Step 5 fades the tip out, and step 6 pushes the bottom bar
        // in.
        if (step == 5) {
            // 隐藏小智提示
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_hide_text);
        } else if (step == 6) {
            // 底部区域
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_robotresult);
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_show_robot);
        }


        // startAnimation only schedules the animation, so the listener set right after it still
        // receives onAnimationEnd.
        view.startAnimation(anim);

        // 动画结束后显示View
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);

                // Order of the chain: step 1 is the first speech frame, step 2 the second line,
                // step 3 the third line, step 4 the tip. After step 4, steps 5 and 6 start
                // together.
                if (step == 1) {
                    // 第一段动画结束，播放第二段
                    playSayingAnimation(tvRobotSaying2, 2);
                } else if (step == 2) {
                    // 第二段动画结束，播放第三段
                    playSayingAnimation(tvRobotSaying3, 3);
                } else if (step == 3) {
                    // 第三段动画结束，播放小智提示
                    playSayingAnimation(tvXiaozhiTip, 4);
                } else if (step == 4) {
                    // 小智提示动画结束，隐藏提示并显示底部区域
                    playSayingAnimation(tvXiaozhiTip, 5);
                    // Started in the same callback as step 5, so the tip fades out while the
                    // bottom bar slides in. Step 6 has no follow-up.
                    playSayingAnimation(llBottom, 6);
                } else if (step == 5) {
                    tvXiaozhiTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }



    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> requester) {
        // Only responses with handle type 5, the tag upload sent by submitTags, are handled;
        // others are ignored.
        if (requester.mReqOpt.getHandleType() == 5) {
            if (requester.isSuccess()) {
                // The local copy is written only after the server accepts the tags. goToMain then
                // finishes with OK, because this path runs in confirm mode.
                saveTagsLocally();
                goToMain();
            } else {
                showToast("上传失败，请检查网络后重试");
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }
    }


    /**
     * 跳转主页面
     */
    public void goToMain() {
        // Normal mode opens AtyMain with the SF_FROM_GUIDE_SELECT_TAG flag, marks the app as no
        // longer on its first start, and closes the host activity. The custom transition must
        // follow startActivity to apply to it.
        if (!isConfirmMode) {
            Intent intent = new Intent(getActivity(), AtyMain.class);
            intent.putExtra("SF_FROM_GUIDE_SELECT_TAG", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().overridePendingTransition(com.evlavo.hbpay.R.anim.frag_left_in, com.evlavo.hbpay.R.anim.frag_left_out);
            AppPiggy.getAppPiggy().setFirstStart(false);
            getActivity().finish();
        } else {
            // Confirm mode returns an OK result with no data to whoever started the host activity.
            IntentLauncher.finishOk(getActivity(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



}
