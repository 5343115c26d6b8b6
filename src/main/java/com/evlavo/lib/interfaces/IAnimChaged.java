package com.evlavo.lib.interfaces;

import android.view.View;

/**
 * Callback for animation progress; animState is one of TYPE_START, TYPE_CHANGED or TYPE_END.
 */
public interface IAnimChaged {

    int TYPE_START=0;
    int TYPE_CHANGED=1;
    int TYPE_END=2;

    /**
     * 开始动画 ，动画过程改变时候，停止动画
     * @param animView
     * @param animState 动画状态
     * @param pos 当前动画对象位置
     * @param factorProg 当前动画进度数值 - 当前动画进度
     * @param realProg 当前动画进度数值 - 改变偏移
     */
    void onAnimChaged(View animView, int animState, int pos, float factorProg, float realProg);
}
