// Stands in for React Native's com.facebook.react.bridge.ReadableType (react-android AAR).
package com.facebook.react.bridge;

/** The type of a value JS sent. */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
