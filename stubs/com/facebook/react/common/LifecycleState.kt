// Stands in for React Native's com.facebook.react.common.LifecycleState (react-android AAR): where the
// React instance's host activity is in its lifecycle.
package com.facebook.react.common

enum class LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
