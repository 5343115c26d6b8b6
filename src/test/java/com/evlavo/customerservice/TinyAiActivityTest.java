/*
 * One Robolectric test drives the assistant chat activity through its whole flow against the
 * server from StandIn.start(). It waits for the greeting, then types a question and presses send,
 * then waits for the answer. Finally it taps the title bar's right text to hand over to the human
 * chat. Answers arrive asynchronously, so each step waits with StandIn.waitFor on the list's item
 * count or on a started activity. The server is stopped in finally even when a wait fails.
 */
package com.evlavo.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.udesk.widget.UdeskTitleBar;

import com.evlavo.piggy.aty.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;
import udesk.core.model.MessageInfo;

/**
 * The customer-service assistant chat against the stand-in server: the opening greeting, a
 * question answered, and the hand-over to the human chat.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyAiActivityTest {

    /**
     * Formats the newest list item as its direction number, a colon and its content. The list must
     * not be empty, or the index becomes -1.
     */
    private static String last(ListView list) {
        MessageInfo m = (MessageInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        return m.getDirection() + ":" + m.getMsgContent();
    }

    @Test
    public void assistantAnswersThenHandsOverToAnAgent() throws Exception {
        StubServer stub = StandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The phone-state permission is granted before the activity is built, so the grant is
            // already in place for the hand-over step.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

            TinyAiActivity chat = Robolectric.buildActivity(TinyAiActivity.class).setup().get();
            ListView list = StandIn.find(chat.getWindow().getDecorView(), ListView.class);
            // the opening message is sent unseen; only the greeting shows
            StandIn.waitFor("greeting", () -> list.getAdapter().getCount() == 1);
            // The assertion message is the whole item, so a failure shows what arrived instead.
            assertTrue(last(list), last(list).startsWith("2:您好"));

            StandIn.find(chat.getWindow().getDecorView(), EditText.class).setText("取现多久到账？");
            StandIn.find(chat.getWindow().getDecorView(), Button.class).performClick();
            // A count of 3 is the greeting, the question and the answer, each one list item.
            StandIn.waitFor("answer", () -> list.getAdapter().getCount() == 3);
            assertTrue(last(list), last(list).startsWith("2:储蓄罐取现"));

            StandIn.find(chat.getWindow().getDecorView(), UdeskTitleBar.class).getRightTextView().performClick();
            // the permission library checks the grant off the main thread before the human chat opens
            StandIn.waitFor("human chat", () -> shadowOf(chat).peekNextStartedActivity() != null);
            assertEquals("cn.udesk.activity.UdeskChatActivity",
                    shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
            // The chat activity finishes itself once the human chat has been started.
            assertTrue(chat.isFinishing());
        } finally {
            stub.stop();
        }
    }
}
