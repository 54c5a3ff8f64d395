// Stands in for React Native's com.facebook.react.bridge.ReadableMap (react-android AAR).
package com.facebook.react.bridge;

/** A map JS sent. */
public interface ReadableMap {
    boolean hasKey(String name);

    ReadableMap getMap(String name);

    String getString(String name);

    double getDouble(String name);

    Dynamic getDynamic(String name);
}
