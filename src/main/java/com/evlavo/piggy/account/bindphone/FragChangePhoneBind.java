/*
 * Change-phone variant of FragBindPhone. It reuses the whole flow and swaps only the title, texts
 * and bizType.
 */
package com.evlavo.piggy.account.bindphone;

public class FragChangePhoneBind extends FragBindPhone {

    @Override
    public String getFragTitle() {
        return "修改手机号码";
    }

    @Override
    protected String getBizType() {
        // "1" makes onBindSuccess log the user out instead of finishing the screen.
        return "1";
    }

    @Override
    protected String getTipText() {
        return "修改手机号需要验证您的交易密码";
    }

    @Override
    protected String getSubmitText() {
        return "确认修改";
    }

    @Override
    protected String getPhoneHint() {
        return "请输入新手机号";
    }

    @Override
    protected String getSuccessMessage() {
        return "修改手机号成功";
    }
}
