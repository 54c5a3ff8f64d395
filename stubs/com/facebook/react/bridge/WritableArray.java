// Stands in for React Native's com.facebook.react.bridge.WritableArray (react-android AAR).
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array native code fills for JS. */
public interface WritableArray {
    void pushMap(WritableMap value);

    ArrayList<Object> toArrayList();
}
