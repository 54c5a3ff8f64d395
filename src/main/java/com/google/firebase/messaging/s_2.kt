package com.google.firebase.messaging

import android.content.Context
import prefs.PreferenceStore
import sdk.SdkInstance

/**
 * The push module's data for one instance: [i] the instance, [v_2] its preference store (the
 * instance's own file, as the core keeps it).
 */
class s_2(context: Context, sdkInstance: SdkInstance) {
    @JvmField
    val i: Any = sdkInstance

    @JvmField
    val v_2: Any = PreferenceStore(context, "pref_moe_" + sdkInstance.instanceMeta.instanceId)

    /** Whether the push service is on for the instance; on unless it was turned off. */
    fun isPushServiceEnabled(): Boolean = (v_2 as PreferenceStore).preferences.getBoolean("push_service_enabled", true)

    /** Whether a push payload may be processed for the instance: the push service is on. */
    fun isPushPayload(): Boolean = isPushServiceEnabled()
}
