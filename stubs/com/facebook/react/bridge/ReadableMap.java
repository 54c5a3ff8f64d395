// Stands in for React Native's com.facebook.react.bridge.ReadableMap (react-android AAR).
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map JS sent or will receive, read by key. */
public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
