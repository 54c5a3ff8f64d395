// Stand-in for React Native's com.facebook.react.bridge.ReactMarkerConstants (react-android, AAR
// only): the names of the start-up markers logged here.
package com.facebook.react.bridge

enum class ReactMarkerConstants {
    REACT_CONTEXT_THREAD_END,
    VM_INIT,
    PRE_SETUP_REACT_CONTEXT_START,
}
