/*
 * Enables or disables a set of target views according to whether every registered field passes its
 * rule, and reports the result to an optional listener. addRule attaches a listener to each field.
 * For a text field it is a TextWatcher that re-verifies all non-checkbox rules on each edit. For a
 * checkbox it is a checked listener that only updates checkChecked. Both paths end in
 * refreshState, which combines allValid with the checkbox state. No validation runs at
 * construction or when a rule is added, so targets keep their current enabled state until the
 * first edit or toggle.
 */
package com.evlavo.piggy.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;

import java.util.ArrayList;

/**
 * <b>Description: </b>通用表单验证器<br>
 * <p/>
 * 使用方法：
 * new FormValidator().addRule(new FieldRule(0,etc)).addRule(new FieldRule(0,etc1)).addRule(new FieldRule(0,etc2)).setStateListener(new FormValidator.ValidStateListener() {
 * @Override public void onValidChanged(boolean isValid) { <p/>
 * }
 * });
 */
public class FormValidator {
    /**
     * Text equal to this select prompt counts as empty, so a picker still showing it fails every
     * rule.
     */
    public static final String selectHint = "请选择";
    private boolean allValid;
    private TextView[] targets;
    private ArrayList<FieldRule> rules = new ArrayList<FieldRule>();
    /**
     * One flag is shared by all checkbox rules and holds the state of whichever checkbox changed
     * last. It starts true, so an added checkbox is not read until it is toggled; until then it
     * counts as checked.
     */
    private boolean checkChecked = true;
    private boolean hasCheckBox = false;

    private ValidStateListener stateListener;

    public interface ValidStateListener {
        void onValidChanged(boolean isValid);
    }

    public FormValidator(TextView... targets) {
        this.targets = targets;
    }

    public FormValidator addRule(FieldRule rule) {
        boolean exist = false;
        for (int i = 0; i < rules.size(); i++) {
            // Rules are matched by view identity, so the first rule for a view stays in the list
            // and a second rule for the same view is not stored. bindListener below still attaches
            // another listener for that view.
            if (rules.get(i).getView() == rule.getView()) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            rules.add(rule);
        }
        bindListener(rule);
        return this;
    }

    public FormValidator removeRule(FieldRule rule) {
        TextView vp = rule.getView();
        for (int i = 0; i < rules.size(); i++) {
            FieldRule rule1 = rules.get(i);
            if (rule1.getView() == vp) {
                rules.remove(rule1);
                break;
            }
        }
        // Only checkbox rules detach their listener and reset the checkbox flags. A removed text
        // field keeps its TextWatcher, so later edits to it still re-verify the remaining rules.
        if (vp instanceof CheckBox) {
            ((CheckBox) vp).setOnCheckedChangeListener(null);
            hasCheckBox = false;
            checkChecked = true;
            refreshState();
        }
        return this;
    }

    public void bindListener(FieldRule rule) {
        TextView v = rule.getView();
        if (v instanceof CheckBox) {
            hasCheckBox = true;
            ((CheckBox) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checkChecked = b;
                    refreshState();
                }
            });
        } else {
            v.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Starts false, so if no non-checkbox rule is left, the loop sets nothing and
                    // allValid keeps its previous value.
                    boolean isAllValid = false;
                    for (int i = 0; i < rules.size(); i++) {
                        FieldRule rule1 = rules.get(i);
                        TextView targetView = rule1.getView();
                        if (!(targetView instanceof CheckBox)) {
                            // Spaces anywhere are removed before verifying, e.g. "138 0000 1234"
                            // is checked as "13800001234".
                            isAllValid = rule1.verify(targetView.getText().toString().trim().replace(" ", ""));
                            if (!isAllValid) {
                                allValid = false;
                                break;
                            }
                        }
                    }
                    if (isAllValid) allValid = true;
                    refreshState();
                }
            });
        }
    }

    private void refreshState() {
        boolean targetStateValid = allValid;
        if (hasCheckBox) {
            // With any checkbox registered, targets need both valid fields and a checked box.
            if (allValid && checkChecked) targetStateValid = true;
            else targetStateValid = false;
        }
        // targets comes from varargs, so with no arguments it is an empty array and the loop does
        // nothing.
        if (targets != null) for (int i = 0; i < targets.length; i++) {
            targets[i].setEnabled(targetStateValid);
        }
        if(stateListener!=null){
            stateListener.onValidChanged(targetStateValid);
        }
    }

    public boolean isAllValid() {
        return allValid;
    }
    public FormValidator setStateListener(ValidStateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public static class FieldRule {
        public static final int TYPE_REQUIRED = 0x00;
        public static final int TYPE_LOGIN_PWD = 0x01;
        public static final int TYPE_TRADE_PWD = 0x02;
        public static final int TYPE_PHONE = 0x03;
        public static final int TYPE_ID = 0x04;
        public static final int TYPE_PHONE_LENGTH = 0x05;
        public static final int TYPE_MIN_LENGTH = 0x06;

        int type;
        private int minLength;//最短长度
        TextView view;

        /****
         * @param type 验证类型
         * @param view 验证对象
         */
        public FieldRule(int type, TextView view) {
            this.type = type;
            this.view = view;
        }

        /***
         *
         * @param type 验证类型
         * @param minLength 最小长度 len>=minLength
         * @param view  验证对象
         */
        public FieldRule(int type, int minLength,TextView view) {
            this(type,view);
            this.minLength=minLength;
        }

        public boolean verify(String txt) {
            // Empty text and the select prompt fail every type before dispatch.
            if (StrUtils.isEmpty(txt) || selectHint.equals(txt)) {
                return false;
            }
            FieldVerifyUtil.VerifyReslt vp = null;
            if (type == TYPE_ID) {
                vp = FieldVerifyUtil.verifyId(txt);
            } else if (type == TYPE_LOGIN_PWD) {
                vp = FieldVerifyUtil.verifyLoginPwdNew(txt);
            } else if (type == TYPE_TRADE_PWD) {
                vp = FieldVerifyUtil.verifyTradePwd(txt);
            } else if (type == TYPE_PHONE_LENGTH) {
                vp = FieldVerifyUtil.verifyPhoneLength(txt);
            } else if (type == TYPE_PHONE) {
                vp = FieldVerifyUtil.verifyPhone(txt);
            } else if (type == TYPE_REQUIRED) {
                return !StrUtils.isEmpty(txt) && !selectHint.equals(txt);
            }else if (type == TYPE_MIN_LENGTH) {
                // minLength defaults to 0 with the two-argument constructor, so TYPE_MIN_LENGTH
                // then accepts any non-empty text. With minLength 6, "abc12" (5 characters) fails.
                return !(StrUtils.isEmpty(txt) || txt.length()<minLength);
            }
            // A type that matches none of the branches leaves vp null and fails.
            if(vp == null )return false;
            return vp.isSuccess();
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TextView getView() {
            return view;
        }

        public void setView(TextView view) {
            this.view = view;
        }
    }
}
