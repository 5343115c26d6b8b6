/*
 * Masks the text of an EditText as it is typed: the input type marks the field as a text password,
 * and the transformation method hides each character on screen.
 */
package com.evlavo.piggy.frag.acctnew;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Makes a field a password field: its text is hidden as it is typed.
 */
class PasswordInputHelper {

    static void init(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
