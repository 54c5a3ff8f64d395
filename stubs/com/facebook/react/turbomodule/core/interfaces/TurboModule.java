// Stands in for React Native's com.facebook.react.turbomodule.core.interfaces.TurboModule (react-android AAR).
package com.facebook.react.turbomodule.core.interfaces;

/** Marks a module of the new architecture. */
public interface TurboModule {
}
