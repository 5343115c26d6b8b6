/*
 * Process-wide registry that fans login and logout state changes out to two kinds of listener.
 * Listeners tied to a LifecycleOwner are kept in SparseArrays keyed by their hashCode, and a
 * LifecycleDecorator removes each one when its owner is destroyed. Plain listeners are kept in
 * lists with a duplicate check and stay until removed explicitly. setLoginState chooses which
 * event to dispatch. Each dispatch notifies the lifecycle-bound observers first, then the plain
 * listeners, and iterates over a snapshot in both cases.
 */
package com.evlavo.login;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.evlavo.login.internal.LifecycleDecorator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 登录可观察对象，用于观察者登录数据
 */
public class LoginObservable implements LoginRegistry {

    /**
     * Static and defaulting to false, so log prints nothing until a caller sets it.
     */
    public static boolean DEBUG;

    private final static String TAG = "LoginObservable";

    /**
     * Keyed by listener hashCode, so put replaces any listener with an equal hash: adding A and
     * then B with the same hashCode leaves only B.
     */
    private final SparseArray<LogoutListener> logoutObservers = new SparseArray<>();
    private final SparseArray<LoginListener> loginObservers = new SparseArray<>();
    /**
     * Plain listeners, deduplicated through contains, which compares with equals.
     */
    private final List<LoginListener> loginListeners = new LinkedList<>();
    private final List<LogoutListener> logoutListeners = new LinkedList<>();

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and exposed only through the LoginRegistry interface.
     */
    public static LoginRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The previous state is not compared, so calling setLoginState(true) twice notifies the login
     * listeners twice.
     */
    @Override
    public void setLoginState(boolean logged) {
        if (logged) {
            dispatchLoginEvent();
        } else {
            dispatchLogoutEvent();
        }
    }

    /**
     * The listener is stored before the lifecycle hook is attached. If attaching throws, for
     * example when owner is null, the exception is only printed and the listener stays registered
     * until removeLoginObserver is called.
     */
    @Override
    public void addLoginObserver(final LoginListener listener, LifecycleOwner owner) {
        int hashCode = hashOf(listener);
        loginObservers.put(hashCode, listener);
        log("add login observer, class:" + listener.getClass().getName());

        try {
            owner.getLifecycle().addObserver(new LifecycleDecorator<>(listener, new ObserverCallback<LoginListener>() {
                // Fired by LifecycleDecorator.clear on ON_DESTROY; it removes the entry by
                // recomputing the same hash key.
                @Override
                public void onReleased(LoginListener observer) {
                    loginObservers.remove(hashOf(observer));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering the same listener a second time returns silently, so each listener is notified
     * once per dispatch.
     */
    @Override
    public void addLoginObserver(LoginListener listener) {
        synchronized (loginListeners) {
            if (loginListeners.contains(listener)) {
                return;
            }
            loginListeners.add(listener);
            log("add login observer, class:" + listener.getClass().getName());
        }
    }

    /**
     * Logout counterpart of the lifecycle-bound addLoginObserver, with the same put-before-attach
     * order and the same exception handling.
     */
    @Override
    public void addLogoutObserver(final LogoutListener listener, LifecycleOwner owner) {
        int hashCode = hashOf(listener);
        logoutObservers.put(hashCode, listener);
        log("add logout observer, class:" + listener.getClass().getName());

        try {
            owner.getLifecycle().addObserver(new LifecycleDecorator<>(listener, new ObserverCallback<LogoutListener>() {
                @Override
                public void onReleased(LogoutListener observer) {
                    logoutObservers.remove(hashOf(observer));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on the list so the duplicate check and the add happen as one step.
     */
    @Override
    public void addLogoutObserver(LogoutListener listener) {
        synchronized (logoutListeners) {
            if (logoutListeners.contains(listener)) {
                return;
            }
            logoutListeners.add(listener);
            log("add logout observer, class:" + listener.getClass().getName());
        }
    }

    /**
     * Clears the listener from both stores, so it works whichever add overload registered it.
     */
    @Override
    public void removeLoginObserver(LoginListener listener) {
        loginObservers.remove(hashOf(listener));
        loginListeners.remove(listener);
    }

    @Override
    public void removeLogoutObserver(LogoutListener listener) {
        logoutObservers.remove(hashOf(listener));
        logoutListeners.remove(listener);
    }

    private void dispatchLogoutEvent() {
        synchronized (logoutObservers) {
            // Observers are copied first, so a listener that removes itself during onLogout does
            // not shift the entries visited in this pass.
            LogoutListener[] observers = new LogoutListener[logoutObservers.size()];
            for (int i = 0; i < observers.length; i++) {
                observers[i] = logoutObservers.valueAt(i);
            }
            for (LogoutListener observer : observers) {
                observer.onLogout();
            }
        }

        synchronized (logoutListeners) {
            log("dispatchLogoutEvent, listener count:" + logoutListeners.size());

            // Iterates over a copy, so a listener may add or remove a logout listener from
            // onLogout.
            for (LogoutListener listener : new ArrayList<>(logoutListeners)) {
                log("dispatchLogoutEvent, listener type:" + listener.getClass().getName());
                listener.onLogout();
            }
        }
    }

    /**
     * Login counterpart of dispatchLogoutEvent: lifecycle-bound observers first, then plain
     * listeners.
     */
    private void dispatchLoginEvent() {
        synchronized (loginObservers) {
            // Snapshot of the values, taken for the same reason as in the logout dispatch.
            LoginListener[] observers = new LoginListener[loginObservers.size()];
            for (int i = 0; i < observers.length; i++) {
                observers[i] = loginObservers.valueAt(i);
            }
            for (LoginListener observer : observers) {
                observer.onLogin();
            }
        }

        synchronized (loginListeners) {
            log("dispatchLoginEvent, listener count:" + loginListeners.size());

            // The loop runs over a copy, so onLogin may add or remove login listeners.
            for (LoginListener listener : new ArrayList<>(loginListeners)) {
                log("dispatchLoginEvent, listener type:" + listener.getClass().getName());
                listener.onLogin();
            }
        }
    }

    /**
     * The JVM initialises this class only when INSTANCE is first read, which makes creation of the
     * instance lazy.
     */
    private static class InstanceHolder {
        private static LoginRegistry INSTANCE = new LoginObservable();
    }

    /**
     * Output is dropped unless DEBUG is set and the message is non-null.
     */
    private static void log(String message) {
        if (!DEBUG) {
            return;
        }
        if (message == null) {
            return;
        }
        Log.d(TAG, message);
    }

    /**
     * Builds the SparseArray key. Add and remove must see the same hashCode, or the entry is never
     * removed.
     */
    private static int hashOf(Object observer) {
        return observer.hashCode();
    }
}
