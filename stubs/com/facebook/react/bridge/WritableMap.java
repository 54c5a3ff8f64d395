// Stands in for React Native's com.facebook.react.bridge.WritableMap (react-android AAR).
package com.facebook.react.bridge;

/** A map native code fills for JS. */
public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putMap(String key, ReadableMap value);
}
