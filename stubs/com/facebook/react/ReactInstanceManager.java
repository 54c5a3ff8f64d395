// Stands in for React Native's com.facebook.react.ReactInstanceManager (react-android AAR), the bridge
// host: it creates the React context on its own thread (the first commit's a_2 code 18) and sets it up
// on the native modules thread (code 19). No JS runs under the JVM: a context is a BridgeReactContext
// on the application's context.
package com.facebook.react;

import android.content.Context;
import androidx.camera.core.impl.utils.a_2;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ReactInstanceManager {
    /** What a context is created with: the JS executor's factory ({@code first}) and the bundle's loader ({@code second}). */
    public static class ReactContextInitParams {
        public final JavaScriptExecutorFactory first;
        public final JSBundleLoader second;

        public ReactContextInitParams(JavaScriptExecutorFactory first, JSBundleLoader second) {
            this.first = first;
            this.second = second;
        }
    }

    private final Context applicationContext;
    public final JSExceptionHandler exceptionHandler;

    /** Set while the instance is being destroyed; creation waits on it (as RN does) until it is false again. */
    public volatile Boolean hasStartedDestroying = false;
    public volatile boolean hasStartedCreatingInitialContext = false;
    public volatile Thread createReactContextThread;
    /** The params asked for while a context was being created; created next. */
    public volatile ReactContextInitParams pendingReactContextInitParams;
    private volatile ReactContext currentReactContext;

    public ReactInstanceManager(Context applicationContext, JSExceptionHandler exceptionHandler) {
        this.applicationContext = applicationContext;
        this.exceptionHandler = exceptionHandler;
    }

    /** The context set up last. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Creates a context on a new thread, or keeps {@code initParams} for later while one is being created. */
    public void runCreateReactContextOnNewThread(ReactContextInitParams initParams) {
        if (createReactContextThread != null) {
            pendingReactContextInitParams = initParams;
            return;
        }
        createReactContextThread = new Thread(new a_2(18, this, initParams), "create_react_context");
        createReactContextThread.start();
    }

    public ReactApplicationContext createReactContext(JavaScriptExecutor jsExecutor, JSBundleLoader jsBundleLoader) {
        return new BridgeReactContext(applicationContext);
    }

    public void setupReactContext(ReactApplicationContext reactContext) {
        currentReactContext = reactContext;
    }
}
