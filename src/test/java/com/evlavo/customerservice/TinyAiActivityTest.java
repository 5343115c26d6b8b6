package com.evlavo.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.udesk.widget.UdeskTitleBar;

import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import udesk.core.model.MessageInfo;

/**
 * The customer-service assistant chat against the stand-in server: the opening greeting, a
 * question answered, and the hand-over to the human chat.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyAiActivityTest {

    private static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    private static String last(ListView list) {
        MessageInfo m = (MessageInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        return m.getDirection() + ":" + m.getMsgContent();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void assistantAnswersThenHandsOverToAnAgent() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/")
                    .putString("URL_REPORT", stub.baseUrl() + "/uac/").commit();
            AppConfig.loadConfig(true);
            AppConfig.loadPreferenceOverrides();
            CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) PiggyApiRequests.cgiConfig("com", null, 0, null).mData)
                    .getbody(), CgiUrlsBean.class));

            TinyAiActivity chat = Robolectric.buildActivity(TinyAiActivity.class).setup().get();
            ListView list = find(chat.getWindow().getDecorView(), ListView.class);
            // the opening message is sent unseen; only the greeting shows
            waitFor("greeting", () -> list.getAdapter().getCount() == 1);
            assertTrue(last(list), last(list).startsWith("2:您好"));

            find(chat.getWindow().getDecorView(), EditText.class).setText("取现多久到账？");
            find(chat.getWindow().getDecorView(), Button.class).performClick();
            waitFor("answer", () -> list.getAdapter().getCount() == 3);
            assertTrue(last(list), last(list).startsWith("2:储蓄罐取现"));

            find(chat.getWindow().getDecorView(), UdeskTitleBar.class).getRightTextView().performClick();
            // the permission library checks the grant off the main thread before the human chat opens
            waitFor("human chat", () -> shadowOf(chat).peekNextStartedActivity() != null);
            assertEquals("cn.udesk.activity.UdeskChatActivity",
                    shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
            assertTrue(chat.isFinishing());
        } finally {
            stub.stop();
        }
    }
}
