// Stands in for React Native's com.facebook.react.bridge.NativeModule (react-android AAR).
package com.facebook.react.bridge;

/** A module that JS calls by its name. */
public interface NativeModule {
    String getName();
}
