// Stands in for React Native's com.facebook.react.uimanager.ViewGroupManager (react-android AAR).
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/** Makes native views that hold children, and adds and removes them. */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {
    public void removeView(T parent, View child) {
        parent.removeView(child);
    }
}
