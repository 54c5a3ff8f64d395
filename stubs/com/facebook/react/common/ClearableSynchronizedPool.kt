// Stands in for React Native's com.facebook.react.common.ClearableSynchronizedPool (react-android
// AAR): a thread-safe pool of up to maxSize reusable objects.
package com.facebook.react.common

class ClearableSynchronizedPool<T : Any>(val maxSize: Int)
