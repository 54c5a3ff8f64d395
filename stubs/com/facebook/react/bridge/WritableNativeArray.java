// Stands in for React Native's com.facebook.react.bridge.WritableNativeArray (react-android AAR).
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array handed to JS; nested maps are kept as plain HashMaps. */
public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public void pushMap(WritableMap value) {
        values.add(value == null ? null : value.toHashMap());
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(values);
    }
}
