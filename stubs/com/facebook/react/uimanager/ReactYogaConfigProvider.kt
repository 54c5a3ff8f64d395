// Stands in for React Native's com.facebook.react.uimanager.ReactYogaConfigProvider (react-android
// AAR): the one Yoga config the UI manager's nodes share.
package com.facebook.react.uimanager

import com.facebook.yoga.YogaConfig

object ReactYogaConfigProvider {
    private val config: YogaConfig by lazy { YogaConfig() }

    @JvmStatic
    fun get(): YogaConfig = config
}
