// Stands in for React Native's com.facebook.react.uimanager.ViewManager (react-android AAR).
package com.facebook.react.uimanager;

/** Makes the native views of one JS component, known by its name; a native module, as in React Native. */
public abstract class ViewManager<T, C> implements com.facebook.react.bridge.NativeModule {
    public abstract String getName();
}
