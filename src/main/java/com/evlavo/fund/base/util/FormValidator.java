/*
 * Enables or disables a set of target views based on whether every text field in a form passes its
 * rule. Each added rule attaches a listener to its view. Text fields call revalidate after each
 * edit, and that rechecks all text rules. A CheckBox rule only tracks the checked state.
 * updateEnabled merges these flags, applies the result to the target views and reports it to an
 * optional ValidListener.
 */
package com.evlavo.fund.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;

import java.util.ArrayList;

public class FormValidator {

    public static final String PLACEHOLDER = "请选择";

    /**
     * At most one rule is kept per view, matched by reference.
     */
    private ArrayList<ValidationRule> rules;
    private boolean valid;
    private boolean checked = true;
    private boolean hasCheckBox = false;
    private boolean enabled = true;

    /**
     * Target views, usually submit buttons, whose enabled state follows the combined validity.
     */
    private TextView[] views;
    private ValidListener listener;


    /**
     * The form starts invalid; the target views are not touched until a listener fires or a rule
     * is removed.
     */
    public FormValidator(TextView... views) {
        this.rules = new ArrayList<>();
        this.valid = false;
        this.views = views;
    }

    /**
     * The listener is bound even when a rule for the same view already exists, so that view gets
     * another listener while the stored rule stays the old one.
     */
    public FormValidator addRule(final ValidationRule rule) {
        boolean isExit = false;
        for (int i = 0; i < rules.size(); i++) {
            ValidationRule v = rules.get(i);
            if (v.getView() == rule.getView()) {
                isExit = true;
                break;
            }
        }
        if (!isExit) {
            rules.add(rule);
        }
        bindListener(rule);
        return this;
    }

    /**
     * Rules are matched by view identity, so any rule object for the same view removes the stored
     * rule.
     */
    public FormValidator removeRule(final ValidationRule rule) {
        TextView view = rule.getView();
        for (int i = 0; i < this.rules.size(); i++) {
            ValidationRule r = this.rules.get(i);
            if (r.getView() == view) {
                this.rules.remove(r);
                break;
            }
        }
        // After the rule is removed, validity is rechecked; the remaining listeners then
        // check only the rules that are left.
        revalidate();
        return this;
    }

    private void revalidate() {
        // When no text rule exists, success stays false and valid keeps its previous value.
        boolean success = false;
        // On every text change and rule removal all non-CheckBox rules are rechecked, and the first
        // failure stops the loop and marks the form invalid.
        for (int i = 0; i < rules.size(); i++) {
            ValidationRule r = rules.get(i);
            TextView v = r.getView();
            if (v instanceof CheckBox) continue;
            // Surrounding whitespace and all inner spaces are removed before checking, so " 138
            // 0000 " is verified as "1380000".
            String str = v.getText().toString().trim().replace(" ", "");
            success = r.verify(str);
            if (!success) {
                valid = false;
                break;
            }
        }
        if (success) {
            valid = true;
        }
        updateEnabled();
    }

    private void bindListener(ValidationRule r) {
        final TextView view = r.getView();
        // A CheckBox is not validated by text; its checked state is kept in checked, and only
        // updateEnabled runs when it changes.
        if (view instanceof CheckBox) {
            hasCheckBox = true;
            CheckBox v = (CheckBox) view;
            v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checked = isChecked;
                    updateEnabled();
                }
            });
        } else {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    revalidate();
                }
            });

        }
    }

    private void updateEnabled() {
        // With any CheckBox rule the result is valid && checked, and enabled is ignored; without
        // one it is valid && enabled.
        boolean enable = valid && enabled;
        if (hasCheckBox) {
            enable = valid && checked;
        }
        if (views != null) {
            for (int j = 0; j < views.length; j++) {
                views[j].setEnabled(enable);
            }
        }
        if(listener != null){
            // The listener receives the combined value, which can differ from isValid() when a
            // CheckBox is unchecked.
            listener.onValidChanged(enable);
        }
    }

    /**
     * Reflects only the text rules, as of the last revalidate; the CheckBox state is not included.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Pairs a TYPE_ constant with the view it checks; the type selects which FieldVerifyUtil check
     * verify runs.
     */
    public static class ValidationRule {
        /**
         * 非空
         */
        public static final int TYPE_NOT_EMPTY = 0;

        /**
         * 登录密码
         */
        public static final int TYPE_LOGIN_PWD = 1;

        /**
         * 交易密码
         */
        public static final int TYPE_TRADE_PWD = 2;

        /**
         * 手机
         */
        public static final int TYPE_PHONE = 3;

        /**
         * 身份证
         */
        public static final int TYPE_ID = 4;

        /**
         * 手机号长度
         */
        public static final int TYPE_PHONE_LENGTH = 5;

        /**
         * 指定最小长度
         */
        public static final int TYPE_MIN_LENGTH = 6;

        /**
         * 手机，掩码
         */
        public static final int TYPE_PHONE_MASK = 7;

        int type;
        private int minLength;
        TextView view;


        /**
         * minLength stays 0 here, so it matters only for TYPE_MIN_LENGTH rules built with the
         * three-argument constructor.
         */
        public ValidationRule(int type, TextView view) {
            this.type = type;
            this.view = view;
        }

        public ValidationRule(int type, int minLength, TextView view) {
            this(type, view);
            this.minLength = minLength;
        }

        public boolean verify(String value) {
            // Empty input or the PLACEHOLDER text fails for every type, so a TYPE_NOT_EMPTY value
            // that gets past this check always returns true.
            if (StrUtils.isEmpty(value) || PLACEHOLDER.equals(value)) {
                return false;
            }
            FieldVerifyUtil.VerifyReslt reslt = null;
            if (type == TYPE_ID) {
                reslt = FieldVerifyUtil.verifyId(value);
            } else if (type == TYPE_LOGIN_PWD) {
                reslt = FieldVerifyUtil.verifyLoginPwdVisiable(value);
            } else if (type == TYPE_TRADE_PWD) {
                reslt = FieldVerifyUtil.verifyTradePwd(value);
            } else if (type == TYPE_PHONE_LENGTH) {
                reslt = FieldVerifyUtil.verifyPhoneLength(value);
            } else if (type == TYPE_PHONE) {
                reslt = FieldVerifyUtil.verifyPhone(value);
            } else if (type == TYPE_PHONE_MASK) {
                reslt = FieldVerifyUtil.verifyPhoneMask(value);
            } else if (type == TYPE_NOT_EMPTY) {
                return !StrUtils.isEmpty(value) && !PLACEHOLDER.equals(value);
            } else if (type == TYPE_MIN_LENGTH) {
                // For example, with minLength 6 the value "12345" fails and "123456" passes.
                return !StrUtils.isEmpty(value) && value.length() >= minLength;
            }
            // A type with no matching branch leaves reslt null and fails.
            if (reslt == null) {
                return false;
            }
            return reslt.isSuccess();
        }

        public TextView getView() {
            return view;
        }


    }


    public FormValidator setValidListener(ValidListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ValidListener {
        void onValidChanged(boolean valid);
    }

}
