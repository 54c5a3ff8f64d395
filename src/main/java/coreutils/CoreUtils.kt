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

    /** "TV" on a television, "TABLET" on a large screen, else "MOBILE". */
    @JvmStatic
    fun getDeviceType(context: Context): String {
        val configuration = context.resources.configuration
        return when {
            configuration.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK ==
                android.content.res.Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
            configuration.smallestScreenWidthDp >= 600 -> "TABLET"
            else -> "MOBILE"
        }
    }

    /** Whether the app may post notifications. */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).areNotificationsEnabled()

    /** The current time in ISO-8601, in UTC with milliseconds. */
    @JvmStatic
    fun currentIsoTime(): String {
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return format.format(java.util.Date())
    }
}
