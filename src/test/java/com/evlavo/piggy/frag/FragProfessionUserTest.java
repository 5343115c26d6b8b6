/*
 * Checks under Robolectric that AtyFrag, started with an IT_FRAG_NAME extra naming
 * FragProfessionUser, hosts that fragment as its first fragment and shows the expected action bar
 * title.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.aty.AtyFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Profession: the investor-type page, opened the way the account page opens it (AtyFrag with
 * IT_FRAG_NAME), shows under its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class FragProfessionUserTest {

    @Test
    public void theInvestorTypePageOpensUnderItsTitle() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AtyFrag.class)
                .putExtra("IT_FRAG_NAME", FragProfessionUser.class.getName());
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and the title is set before the asserts read them.
        ActivityController<AtyFrag> controller = Robolectric.buildActivity(AtyFrag.class, it).setup();
        AtyFrag page = controller.get();
        // Index 0 is the first fragment the manager holds, and the extra put on the intent above
        // is expected to have put it there.
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof FragProfessionUser);
        assertEquals("投资者类型", String.valueOf(page.getSupportActionBar().getTitle()));
        // Runs the rest of the lifecycle so the activity is destroyed before the test ends.
        controller.pause().stop().destroy();
    }
}
