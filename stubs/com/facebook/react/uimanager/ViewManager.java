// Stands in for React Native's com.facebook.react.uimanager.ViewManager (react-android AAR).
package com.facebook.react.uimanager;

/** Makes the native views of one JS component, known by its name. */
public abstract class ViewManager<T, C> {
    public abstract String getName();
}
