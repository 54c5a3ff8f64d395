package com.bumptech.glide

import app.inapp3.CampaignMeta
import com.moengage.core.MoEngage
import core.SdkInstanceManager
import logutil.LogHelper
import sdk.InstanceMeta
import sdk.SdkInstance
import sdkconfig.SdkComponentHolder

object d_2 {
    /**
     * Initialises the default SDK instance from the builder's settings and registers it under
     * its app id.
     */
    @JvmStatic
    fun a(moEngage: MoEngage) {
        val builder = moEngage.builder as CampaignMeta
        val settings = builder.settingsHolder as SdkComponentHolder
        val sdkInstance = SdkInstance(InstanceMeta(settings.appId, true), settings)
        SdkInstanceManager.addInstance(sdkInstance)
        LogHelper.log(3, null, null, { "Core_MoEngage initialise() : Initialised instance ${settings.appId}" }, 6)
    }
}
