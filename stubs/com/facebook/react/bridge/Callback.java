// Stands in for React Native's com.facebook.react.bridge.Callback (react-android AAR).
package com.facebook.react.bridge;

/** A JS function native code calls back once. */
public interface Callback {
    void invoke(Object... args);
}
