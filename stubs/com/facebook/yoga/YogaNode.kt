// Stands in for Yoga's com.facebook.yoga.YogaNode (the native layout engine, in react-android's
// AAR): one node of a layout tree.
package com.facebook.yoga

open class YogaNode
