/*
 * Turns a set of target views on or off depending on whether the registered input fields pass
 * validation. Each added field gets a listener. For a checkbox it records the checked state. For a
 * text field a TextWatcher re-checks every non-checkbox field after any edit. Both paths end in
 * setTargetResult. That method joins the text result with either the external flag or, once a
 * checkbox is registered, the checkbox state. It then pushes the outcome to every target's enabled
 * state and to the optional callback. Adding a field does not re-evaluate anything, so targets
 * keep their state until the first edit, check change or flag update.
 */
package com.evlavo.lib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class InputTargetVisable {

    //请选择
    public final static String SPECIAL = "\u8bf7\u9009\u62e9";

    private TextView[] mTargetView;
    private ArrayList<FieldVeriyType> inputs=new ArrayList<>();
    private IInputTargetCallBack mICallBack;
    /**
     * mTvResult starts false, so targets stay disabled until a text edit makes all text fields
     * pass. mCbResult starts true, so an untouched checkbox does not block.
     */
    private boolean booleanFlag=true,mTvResult,mCbResult=true,mIsCbValue=false;

    public interface IInputTargetCallBack {
        void callBackVisable(boolean bool);
    }

    public InputTargetVisable(TextView... targetViews) {
        this.mTargetView = targetViews;
    }

    public InputTargetVisable addVerBooleanFlag(boolean flag){
        this.booleanFlag=flag;
        // Re-applies the result at once, so a flag change shows without waiting for an edit.
        setTargetResult();
        return this;
    }

    public InputTargetVisable addVeriyType(final FieldVeriyType fieldVeriyType){
        inputs.add(fieldVeriyType);
        final TextView view=fieldVeriyType.getInputValue();
        if(view instanceof CheckBox){
            // This is never reset, so after any checkbox is added booleanFlag no longer takes part
            // in the result.
            mIsCbValue=true;
            ((CheckBox) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the latest change is kept: with two checkboxes, the one toggled last
                    // decides mCbResult.
                    mCbResult = isChecked;
                    setTargetResult();
                }
            });
        }else{
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean result=false;
                    // Walks all registered fields, not just the edited one, and stops at the first
                    // failing text field. With a passing phone field and a failing password field,
                    // mTvResult becomes false.
                    for(int a=0;a<inputs.size();a++){
                        FieldVeriyType f=inputs.get(a);
                        TextView inputView=f.getInputValue();
                        if(inputView instanceof CheckBox){
                            continue;
                        }else {
                            // All spaces are removed before checking, so "138 0000" is checked as
                            // "1380000".
                            result=f.veriy(inputView.getText().toString().trim().replace(" ", ""));
                            if(!result){
                                mTvResult = false;
                                break;
                            }
                        }
                    }
                    if(result){
                        mTvResult = true;
                    }
                    setTargetResult();
                }
            });
        }
        return this;
    }

    //设置控制目标
    private void setTargetResult() {
        boolean flag = false;
        // Without a checkbox, mTvResult true and booleanFlag false still gives false. With a
        // checkbox, booleanFlag is replaced by mCbResult.
        flag = mTvResult && booleanFlag;
        if (mIsCbValue) {
            flag = mTvResult && mCbResult;
        }

        if (mTargetView != null) {
            for (int a = 0; a < mTargetView.length; a++) {
                mTargetView[a].setEnabled(flag);
            }
        }
        if (mICallBack != null) {
            mICallBack.callBackVisable(flag);
        }
    }

    /**
     * 当前的验证结果
     */
    public boolean isSuccess() {
        return mTvResult;
    }

    public InputTargetVisable setCallBack(IInputTargetCallBack iCallBack) {
        mICallBack = iCallBack;
        return this;
    }

    /**
     * 输入框验证类型
     */
    public static class FieldVeriyType {
        private int minLength;
        int veriyType;
        TextView inputValue;

        //登录密码
        public static final int TYPE_LOGIN_PWD = 1;
        //交易密码
        public static final int TYPE_TRADE_PWD = 2;
        //电话号码
        public static final int TYPE_PHONE = 3;
        //身份证号
        public static final int TYPE_IDNO = 4;
        //手机号码长度
        public static final int TYPE_PHONE_LENGTH = 5;
        //最小长度
        public static final int TYPE_MIN_LENGTH = 6;
        //非空
        public static final int TYPE_NULL = 0;

        /**
         * Empty text or text equal to SPECIAL fails before the type is looked at, whatever
         * veriyType is.
         */
        public boolean veriy(String temp) {
            if (StrUtils.isEmpty(temp)) {
                return false;
            }
            if(SPECIAL.equals(temp)){
                return false;
            }
            // An unknown veriyType leaves result null, which the check below turns into false.
            FieldVerifyUtil.VerifyReslt result = null;
            if (veriyType == TYPE_IDNO) {
                // Upper-cased first, so a lowercase letter in the ID is checked as its uppercase
                // form.
                result = FieldVerifyUtil.verifyId(temp.toUpperCase());
            } else if (veriyType == TYPE_LOGIN_PWD) {
                result = FieldVerifyUtil.verifyLoginPwdExt(temp);
            } else if (veriyType == TYPE_TRADE_PWD) {
                result = FieldVerifyUtil.verifyTradePwd(temp);
            } else if (veriyType == TYPE_PHONE_LENGTH) {
                result = FieldVerifyUtil.verifyPhoneLength(temp);
            }else if(veriyType == TYPE_PHONE){
                result = FieldVerifyUtil.verifyPhone(temp);
            }else if (veriyType == TYPE_NULL){
                if (StrUtils.isEmpty(temp)||SPECIAL.equals(temp)) {
                    return false;
                } else {
                    return true;
                }
            }else if(veriyType == TYPE_MIN_LENGTH){
                // Length is counted on the text as passed in, after the caller strips spaces. With
                // minLength 6, "12345" fails and "123456" passes. Built through the two-argument
                // constructor, minLength is 0 and any non-empty text passes.
                if(StrUtils.isEmpty(temp)||temp.length()<minLength){
                    return false;
                }else{
                    return true;
                }
            }
            if (result == null) {
                return false;
            }
            return result.isSuccess();
        }

        public FieldVeriyType(int veriyType, TextView inputValue) {
            this.veriyType = veriyType;
            this.inputValue = inputValue;
        }

        public FieldVeriyType(int type,int minLength,TextView inputValue){
            this(type,inputValue);
            this.minLength=minLength;
        }

        public int getVeriyType() {
            return veriyType;
        }

        public void setVeriyType(int veriyType) {
            this.veriyType = veriyType;
        }

        public TextView getInputValue() {
            return inputValue;
        }

        public void setInputValue(TextView inputValue) {
            this.inputValue = inputValue;
        }
    }
}
