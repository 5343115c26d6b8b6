/*
 * Holds an index letter and its picked state. The letter has no setter here, so only the checked
 * flag changes.
 */
package com.evlavo.piggy.account;

/**
 * One letter of the nationality dialog's A-Z index, and whether it is the one picked.
 */
public class LetterItem {
    private String letter;
    private boolean checked;

    public String getLetter() {
        return letter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
