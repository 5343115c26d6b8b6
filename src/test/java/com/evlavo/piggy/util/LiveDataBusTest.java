/*
 * Checks LiveDataBus, which hands out one BusLiveData per key, and its observeEvent subscription,
 * which skips the value already held when an observer subscribes. A hand-made LifecycleOwner lets
 * each test move the lifecycle directly, so delivery can be checked while resumed and after
 * destruction without an activity. Each test uses its own key names because the same BusLiveData
 * comes back for a key on every get().
 */
package com.evlavo.piggy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The topic up-count bus: one LiveData a key, events heard only after subscribing, while the owner lives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDataBusTest {

    private static final class Owner implements LifecycleOwner {
        /**
         * The registry starts in INITIALIZED; LiveData delivers nothing to its observers until the
         * state is at least STARTED.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void oneBusAKeyAndOnlyLaterEventsAreHeard() {
        LiveDataBus.BusLiveData<String> bus = LiveDataBus.get().with("KEY_TEST_A", String.class);
        assertSame(bus, LiveDataBus.get().with("KEY_TEST_A", String.class));
        // setValue runs on the test's main thread here, so the value is stored at once, before
        // anyone subscribes.
        bus.setValue("before");

        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> heard = new ArrayList<>();
        bus.observeEvent(owner, heard::add);
        assertEquals("a value posted before subscribing is not replayed", 0, heard.size());

        // postValue only queues the value on the main looper, so nothing is heard until that
        // looper is idled.
        LiveDataBus.get().with("KEY_TEST_A", String.class).postValue("after");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("after"), heard);

        // Reaching DESTROYED removes the observer from the LiveData, so the later setValue has no
        // one to reach.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        bus.setValue("gone");
        assertEquals("a destroyed owner hears nothing", List.of("after"), heard);
    }

    @Test
    public void keysAreSeparate() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Integer> weekly = new ArrayList<>();
        List<Integer> fans = new ArrayList<>();
        LiveDataBus.get().with("KEY_TEST_WEEKLY", Integer.class).observeEvent(owner, weekly::add);
        LiveDataBus.get().with("KEY_TEST_FANS", Integer.class).observeEvent(owner, fans::add);
        // Each key maps to its own LiveData, so a value set under one key never reaches the
        // other's observer.
        LiveDataBus.get().with("KEY_TEST_FANS", Integer.class).setValue(7);
        assertEquals(0, weekly.size());
        assertEquals(List.of(7), fans);
    }
}
