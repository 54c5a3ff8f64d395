// Stands in for React Native's com.facebook.react.bridge.ReactContext (react-android AAR).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The context modules live in. No JS runs here: what modules emit to JS is kept in
 * {@link #emittedEvents}, in order, as event name and data.
 */
public class ReactContext extends ContextWrapper {
    public final List<Map.Entry<String, Object>> emittedEvents = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final RCTDeviceEventEmitter deviceEventEmitter =
            (eventName, data) -> emittedEvents.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));

    private WeakReference<Activity> currentActivity;
    private ExecutorService nativeModulesQueue;

    public ReactContext(Context base) {
        super(base);
    }

    /** The host activity now in the foreground, as the host reports it resumed. */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    /** Hands a new intent to every registered listener. */
    public void onNewIntent(Activity activity, Intent intent) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onNewIntent(intent);
        }
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == RCTDeviceEventEmitter.class) {
            return jsInterface.cast(deviceEventEmitter);
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    /** Runs [runnable] on this context's native modules thread, one call after another. */
    public synchronized void runOnNativeModulesQueueThread(Runnable runnable) {
        if (nativeModulesQueue == null) {
            nativeModulesQueue = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "native_modules");
                thread.setDaemon(true);
                return thread;
            });
        }
        nativeModulesQueue.execute(runnable);
    }

    /** Whether a JS instance runs to receive events; this host always takes them (into emittedEvents). */
    public boolean hasActiveCatalystInstance() {
        return true;
    }
}
