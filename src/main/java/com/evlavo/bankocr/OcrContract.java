/*
 * Defines the two roles of the bank card recognition result screen: a view that inflates and binds
 * a layout, shows the scanned image and code, and reads back the user's edited code; and a result
 * handler, obtained from that view, that turns a recognition bundle into view updates and finishes
 * the activity on cancel or confirm.
 */
package com.evlavo.bankocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public interface OcrContract {
    interface OcrView {

        // 获得布局文件对应的Layout
        int getLayoutId();

        // 绑定Layout里的控件
        void bindViews(View view);

        // 获得结果处理器
        ResultHandler getResultHandler();

        // 保存传入的Activity
        void setActivity(Activity activity);

        // 显示图片
        void showBitmap(Bitmap bitmap);

        // 显示识别出来的银行卡代码
        void showBankCode(String bankCode);

        // 获取用户在输入框修改后的银行卡代码
        String getBankCode();

        // 在生命周期结束时，释放各UI相关的组件
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }

    // 抽象的结果处理器。
    // 不同的实现OcrView的类可以有不同的处理结果的方式。
    // 所以通过OcrView的getResultHandler接口返回其对应的处理器
    interface ResultHandler {

        // 处理银行卡识别结果
        void onResult(Bundle bundle);

        // 取消：返回取消结果并关闭页面
        void onCancel(Activity activity);

        // 确认：返回识别结果并关闭页面
        void onConfirm(Activity activity);
    }
}
