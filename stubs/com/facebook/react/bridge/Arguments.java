// Stands in for React Native's com.facebook.react.bridge.Arguments (react-android AAR).
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** Turns Android values into the ones JS receives. */
public class Arguments {
    /** An empty map to fill for JS. */
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** An empty array to fill for JS. */
    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /**
     * Copies a Bundle: strings and booleans stay, integers stay, other numbers become doubles,
     * arrays become lists and nested Bundles maps. Any other value throws.
     */
    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            map.put(key, toJs(bundle.get(key)));
        }
        return map;
    }

    private static Object toJs(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Integer) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Bundle) {
            return makeNativeMap((Bundle) value).toHashMap();
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toJs(Array.get(value, i)));
            }
            return list;
        }
        throw new IllegalArgumentException("Could not convert " + value.getClass());
    }
}
