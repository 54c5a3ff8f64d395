package coreutils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import model.PlatformInfo
import sdk.SdkInstance

/** Identifies the workspace an SDK instance belongs to, as handed to the app's callbacks. */
class AccountMeta(val appId: String) {
    override fun toString(): String = "AccountMeta(appId='$appId')"
}

/** Small helpers the SDK's modules share. */
object CoreUtils {

    @JvmStatic
    fun accountMeta(sdkInstance: SdkInstance): AccountMeta = AccountMeta(sdkInstance.instanceMeta.instanceId)

    @JvmStatic
    fun parseUrl(url: String): Uri = Uri.parse(url.trim())

    /** Adds each entry of [params] as a query parameter, the value as its toString(). */
    @JvmStatic
    fun appendParams(uri: Uri, params: Map<*, *>): Uri {
        val builder = uri.buildUpon()
        for ((key, value) in params) {
            if (key == null || value == null) continue
            builder.appendQueryParameter(key.toString(), value.toString())
        }
        return builder.build()
    }

    @JvmStatic
    fun appendParams(url: String, params: Map<*, *>): Uri = appendParams(parseUrl(url), params)

    /** Whether the device has a web view the SDK's web activity can use. */
    @JvmStatic
    fun canUseWebView(context: Context): Boolean =
        context.packageManager?.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) ?: false

    @JvmStatic
    fun systemService(context: Context, name: String): Any =
        context.getSystemService(name) ?: throw IllegalStateException("No system service: $name")

    /** The platform the SDK runs on, sent with requests. */
    @JvmStatic
    fun getPlatformInfo(context: Context, sdkInstance: SdkInstance): PlatformInfo = PlatformInfo("ANDROID", "ANDROID")
}
