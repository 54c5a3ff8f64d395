// Stands in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule (react-android AAR).
package com.facebook.react.modules.core;

/** Holds the JS-side emitter of device events. */
public class DeviceEventManagerModule {
    /** Sends an event with its data to JS listeners. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
