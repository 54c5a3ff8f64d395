// Stands in for React Native's com.facebook.react.bridge.Dynamic (react-android AAR).
package com.facebook.react.bridge;

/** A value JS sent, of a type known only when read. */
public interface Dynamic {
    ReadableType getType();

    String asString();

    double asDouble();
}
