// Stands in for Yoga's com.facebook.yoga.YogaConfig (the native layout engine, in react-android's
// AAR): the settings layout nodes are made with.
package com.facebook.yoga

open class YogaConfig
