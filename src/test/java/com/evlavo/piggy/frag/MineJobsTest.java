package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import evlavo.android.piggy.R;

/**
 * The mine tab and the pages it opens, from their screens, with the app's Application and the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** The page AtyFrag shows for a fragment, opened as FragMine opens it. */
    static AtyFrag page(Class<?> frag, Bundle args) {
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString("IT_FRAG_NAME", frag.getName());
        return TradeFixture.start(AtyFrag.class, extras);
    }

    @Test
    public void theMineTabAsksALoggedOutUserToLogInAndGreetsALoggedInOne() {
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View login = main.findViewById(R.id.btnLogin);
        assertTrue("a logged-out user is asked to log in", login.isShown());
        login.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.evlavo.piggy.aty.AtyLogin", next.getComponent().getClassName());

        bench.openAccount();
        AtyMain again = TradeFixture.start(AtyMain.class, null);
        TabHost tabs2 = again.findViewById(android.R.id.tabhost);
        tabs2.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE).performClick();
        TradeFixture.waitFor("the greeting", () -> TradeFixture.texts(again.getWindow().getDecorView()).contains("你好,张三"));
    }

    @Test
    public void aNicknameIsSavedOnTheServerAndABadOneIsRefused() {
        bench.openAccount();
        AtyFrag aty = page(FragNicknameModify.class, null);
        EditText name = aty.findViewById(R.id.et_input_nickname);
        name.setText("小猪!");
        aty.findViewById(R.id.tv_submit).performClick();
        assertEquals("昵称为1-16位中文、字母、数字或下划线", ShadowToast.getTextOfLatestToast());
        name.setText("小猪");
        aty.findViewById(R.id.tv_submit).performClick();
        TradeFixture.waitFor("the nickname saved", () -> "小猪".equals(PiggyDataCache.getInstance().getUserInfo().nickName));
        assertEquals("小猪", bench.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", "hboneNo", bench.hboneNo)
                .get("nickName").getAsString());
    }
}
