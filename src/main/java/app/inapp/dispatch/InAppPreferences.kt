package app.inapp.dispatch

import android.content.Context
import android.content.SharedPreferences
import sdk.SdkInstance

/**
 * The in-app module's key-value store for one SDK instance, such as the path of a campaign's
 * downloaded HTML under "<campaignId>/html".
 */
class InAppPreferences(context: Context, sdkInstance: SdkInstance) {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "pref_moe_inapp_" + sdkInstance.instanceMeta.instanceId,
        Context.MODE_PRIVATE,
    )

    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
