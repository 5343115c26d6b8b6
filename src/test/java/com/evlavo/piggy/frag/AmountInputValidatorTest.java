/*
 * Checks AmountInputValidator with a limit of 1000, a bare EditText and a tips TextView. An empty
 * amount fails and hides the tip, and 1,000.01 fails and shows it. 1000 written with a grouping
 * comma and trailing space, or with two decimals, passes and leaves the tip hidden.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plan amount's rule (FragPlanPreSave): an amount passes when present and not above the
 * card's limit; only an over-limit amount shows the tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountInputValidatorTest {
    private TextView tips;
    private AmountInputValidator validator;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        tips = new TextView(app);
        // The limit is passed as the string 1000; the EditText is not used by these checks.
        validator = new AmountInputValidator("1000", new EditText(app), tips);
    }

    @Test
    public void emptyAmountFailsWithoutTip() {
        // The tip is shown first, so the GONE assertion proves that verify hides it.
        tips.setVisibility(View.VISIBLE);
        assertFalse(validator.verify(""));
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void amountAboveLimitFailsWithTip() {
        // One hundredth above the limit once grouping is ignored; the tip text starts with
        // 转入金额不能大于.
        assertFalse(validator.verify("1,000.01"));
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertTrue(tips.getText().toString().startsWith("转入金额不能大于"));
    }

    @Test
    public void amountAtLimitPassesWhateverItsGroupingAndScale() {
        // Both inputs equal the limit, so an amount at the limit passes.
        assertTrue(validator.verify("1,000 "));
        assertTrue(validator.verify("1000.00"));
        assertEquals(View.GONE, tips.getVisibility());
    }
}
