/*
 * Runs the app's start as one unattended scenario with no assertions: it fails only on an
 * exception, and its result is the printed trail and the PNG. A deque stands for the back stack,
 * with the top first. Each step idles the main looper, lets actAsUser answer whatever the top
 * activity waits on, pops finished activities and pushes at most one newly started activity, built
 * with Robolectric's full setup. The server is stopped in finally, whatever happens.
 */
package com.evlavo.piggy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.analytics.ReportConfig;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.config.AppConfig;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyUpdate;
import com.evlavo.piggy.home.privacy.FragUserPrivateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import evlavo.android.piggy.R;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what the device and its user do for the app and no more. The stand-in server
 * is started and the app's URL setting pointed at it; the application is the manifest's
 * (AppPiggy); AtyLauncher is launched as from the home screen; the main looper runs through the
 * splash, every activity the app starts is started in turn, and where the app waits for its user
 * the user's answer is given with the app's own button (agree to the privacy terms, open the app
 * at the end of the first-start guide, skip choosing labels, put off an update), until the app
 * rests; an activity that finishes gives way to the one below. The screen
 * then shown is drawn to target/screen.png, and its class and texts printed.
 * Run alone: mvn -B -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a device of the drawing's size (1080x1920 pixels): laid out again at another size, a pager shows a gap
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    /**
     * 1080 by 1920 is the configured 360 by 640 dp times xxhdpi's factor of 3, so the drawing
     * matches the size the app was laid out at.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // the URL setting, as the app's debug URL screen saves it, then applied
            CgiUrlsCache.getInstance().getPrefs().edit()
                    .putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/").commit();
            // commit writes synchronously, so the saved URL is already in the preferences when
            // loadConfig and then the overrides read them.
            AppConfig.loadConfig(true);
            AppConfig.loadPreferenceOverrides();
            ReportConfig.setReportBaseUrl(stub.baseUrl() + "/uac/"); // the app's own analytics
            System.out.println("Stand-in server: " + stub.baseUrl());

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, AtyLauncher.class);
            // push and peek both work on the head, so peek always gives the activity on top.
            Deque<Activity> stack = new ArrayDeque<>();
            stack.push(start(launch));
            // Twenty seconds of the app's time in half-second steps: the splash counts down three,
            // the guide's pages take some more.
            for (int step = 0; step < 40; step++) {
                Thread.sleep(100); // the app's background threads (network, pictures) run meanwhile
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Only the top activity is acted on, and at most one button is pressed per step.
                actAsUser(stack.peek());
                // The bottom activity is never popped, so peek never returns null, even when every
                // activity is finishing.
                while (stack.size() > 1 && stack.peek().isFinishing()) {
                    stack.pop(); // back to the activity below
                }
                // Each call takes one intent off the application's queue, so a second start in the
                // same step is picked up on the next step; an intent without a component is
                // dropped.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    stack.push(start(next));
                }
            }
            Activity shown = stack.peek();
            System.out.println("Shown activity: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            // The decor view is measured and laid out at exactly the drawing's size before the
            // texts are read and the canvas drawn, so both see the same layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, WIDTH, HEIGHT);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Texts on screen: " + texts);
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect; try-with-resources
                // closes the stream.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to " + png.getAbsolutePath());
        } finally {
            stub.stop();
        }
    }

    /** Where the app waits for its user: agree to privacy, open the app after the guide, skip the labels, update later. */
    private static void actAsUser(Activity shown) {
        // The latest dialog may belong to an earlier activity, so it is pressed only when the top
        // activity is AtyUpdate and the dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (shown instanceof AtyUpdate && dialog != null && dialog.isShowing()) {
            press("update: later", findText(dialog.getWindow().getDecorView(), "以后再说"));
            return;
        }
        if (!(shown instanceof FragmentActivity)) {
            return;
        }
        // getDialog stays null until the dialog fragment has created its dialog, hence the null
        // check before isShowing.
        for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragUserPrivateDialog && ((FragUserPrivateDialog) f).getDialog() != null
                    && ((FragUserPrivateDialog) f).getDialog().isShowing()) {
                press("privacy terms: agree", ((FragUserPrivateDialog) f).getDialog().findViewById(R.id.tv_sure));
                return;
            }
        }
        View content = shown.findViewById(android.R.id.content);
        // The skip button is tried only when the open button can't be pressed, so one call presses
        // at most one of the two.
        if (!press("guide: open", content.findViewById(R.id.tv_open))) {
            press("labels: skip", content.findViewById(R.id.tv_jump));
        }
    }

    private static boolean press(String what, View button) {
        // isShown also requires every ancestor to be visible, and pressing a view with no click
        // listener would do nothing. Such views count as not pressable, and the caller may then
        // try another.
        if (button == null || !button.isShown() || !button.hasOnClickListeners()) {
            return false;
        }
        System.out.println("User: " + what);
        button.performClick();
        return true;
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> cls = resolve(intent);
        // setup drives the activity through create, start, post-create, resume and visible in one
        // call.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Started " + cls.getName());
        return activity;
    }

    /** The activity class the intent's component names, as the system resolves it. */
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            // The caller has already made sure the component is not null; a class missing from the
            // classpath ends the run with an IllegalStateException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View findText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A view matches when its text contains the given string, ignoring case, and the first
        // match is used.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with all its children. Texts are
        // trimmed, blank ones are left out, and the rest are collected in depth-first order of the
        // tree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
