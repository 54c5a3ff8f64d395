// Stands in for React Native's com.facebook.react.soloader.OpenSourceMergedSoMapping (react-android AAR).
package com.facebook.react.soloader

/** Maps React Native's merged native library names; none are loaded under the JVM. */
object OpenSourceMergedSoMapping
