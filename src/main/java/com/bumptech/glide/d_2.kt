package com.bumptech.glide

import app.dispatch.SdkTask
import app.inapp3.CampaignMeta
import com.moengage.core.MoEngage
import core.SdkInstanceManager
import integration.IntegrationStore
import logutil.LogHelper
import sdk.InstanceMeta
import sdk.SdkInstance
import sdkconfig.SdkComponentHolder

object d_2 {
    /**
     * Initialises the default SDK instance from the builder's settings and registers it under
     * its app id, then hands the SDK's initialisation (SdkTask kind 13) to the instance's task handler.
     */
    @JvmStatic
    fun a(moEngage: MoEngage) {
        val builder = moEngage.builder as CampaignMeta
        val settings = builder.settingsHolder as SdkComponentHolder
        val sdkInstance = SdkInstance(InstanceMeta(settings.appId, true), settings)
        SdkInstanceManager.addInstance(sdkInstance)
        sdkInstance.taskHandler.submit(SdkTask(sdkInstance, IntegrationStore.getController(sdkInstance), builder.i, 13))
        LogHelper.log(3, null, null, { "Core_MoEngage initialise() : Initialised instance ${settings.appId}" }, 6)
    }
}
