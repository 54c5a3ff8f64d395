// Stands in for React Native's com.facebook.react.bridge.Promise (react-android AAR).
package com.facebook.react.bridge;

/** The JS promise a module method settles. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    /** Rejects with [code] and [message] and no throwable. */
    default void reject(String code, String message) {
        reject(code, message, null);
    }
}
