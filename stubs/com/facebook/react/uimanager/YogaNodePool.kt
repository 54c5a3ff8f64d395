// Stands in for React Native's com.facebook.react.uimanager.YogaNodePool (react-android AAR): the
// shared pool of reusable Yoga nodes.
package com.facebook.react.uimanager

import com.facebook.react.common.ClearableSynchronizedPool
import com.facebook.yoga.YogaNode

object YogaNodePool {
    private val pool: ClearableSynchronizedPool<YogaNode> by lazy { ClearableSynchronizedPool(1024) }

    @JvmStatic
    fun get(): ClearableSynchronizedPool<YogaNode> = pool
}
