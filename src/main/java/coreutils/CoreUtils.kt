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

    /** The application context of [context]. */
    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext ?: context

    /** Whether the app was built debuggable. */
    @JvmStatic
    fun isDebugBuild(context: Context): Boolean =
        (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The app's label and installed version. */
    @JvmStatic
    fun getAppMeta(context: Context): model.AppMeta {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return model.AppMeta(
            context.packageManager.getApplicationLabel(context.applicationInfo).toString(),
            packageInfo.versionName ?: "",
            packageInfo.versionCode,
        )
    }
}
