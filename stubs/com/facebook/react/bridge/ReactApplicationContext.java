// Stands in for React Native's com.facebook.react.bridge.ReactApplicationContext (react-android AAR).
package com.facebook.react.bridge;

import android.content.Context;

/** The React context built on the application's context. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
