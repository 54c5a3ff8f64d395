// Stands in for React Native's com.facebook.react.bridge.WritableMap (react-android AAR).
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map native code fills for JS. */
public interface WritableMap {
    void putString(String key, String value);

    void putMap(String key, WritableMap value);

    void putInt(String key, int value);

    void putArray(String key, WritableArray value);

    HashMap<String, Object> toHashMap();
}
