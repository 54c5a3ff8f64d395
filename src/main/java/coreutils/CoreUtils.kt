package coreutils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import model.PlatformInfo
import sdk.SdkInstance

/** Identifies the workspace an SDK instance belongs to, as handed to the app's callbacks. */
class AccountMeta(val appId: String) : io.sentry.d_2(appId, 1) {
    /** The workspace id, under the name the React Native payloads use. */
    val accountId: String
        get() = appId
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

    /** The system service [name], under the name the push module and the core repository call it by. */
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any = systemService(context, name)

    /** Whether the user lets the app post notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = hasNotificationPermission(context)

    /** The platform the SDK runs on, sent with requests. */
    @JvmStatic
    fun getPlatformInfo(context: Context, sdkInstance: SdkInstance): PlatformInfo = PlatformInfo("ANDROID", "ANDROID")

    /** Logs each key and value of [bundle] under [tag], at verbose level. */
    @JvmStatic
    fun logBundle(bundle: android.os.Bundle, tag: String) {
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            defaultlog.DefaultLogger.instance().log(5) { "$tag Key: $key, Value: ${bundle.get(key)}" }
        }
    }

    /** The application context of [context]. */
    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext ?: context

    /** Whether the app may post notifications: granted from Android 13 on, enabled by the user before. */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        } else {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).areNotificationsEnabled()
        }

    /** The context the SDK's stores are kept under: the application's. */
    @JvmStatic
    fun getStorage(context: Context): Context = getAppContext(context)

    /** Whether the SDK is enabled for [sdkInstance]: its saved status, enabled until turned off. */
    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkInstance): Boolean =
        integration.IntegrationStore.findRepository(sdkInstance)?.localRepository?.getSdkStatus()?.isEnabled ?: true

    /** Whether data may be tracked for [sdkInstance]: the SDK is enabled and the user has not opted out. */
    @JvmStatic
    fun canTrackData(context: Context, sdkInstance: SdkInstance): Boolean {
        val localRepository = integration.IntegrationStore.getRepository(context, sdkInstance).localRepository
        return localRepository.getSdkStatus().isEnabled && !(localRepository.i as prefs.PreferenceStore).getBoolean("data_tracking_opt_out", false)
    }

    /** The current time in milliseconds. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /** The current time in seconds. */
    @JvmStatic
    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    /** The kind of device, from its screen size and features. */
    @JvmStatic
    fun deviceType(context: Context): DeviceType {
        val packageManager = context.packageManager
        if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return DeviceType.TV
        }
        val layout = context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
        return if (layout >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) DeviceType.TABLET else DeviceType.MOBILE
    }

    /** Whether the instance's device is registered with the server (its stored state is valid). */
    @JvmStatic
    fun hasValidState(context: Context, sdkInstance: SdkInstance): Boolean =
        providers.CoreProviders.repository(context, sdkInstance).local.isDeviceRegistered()

    /** The kind of device as its name, "TV", "TABLET" or "MOBILE", as the in-app requests send it. */
    @JvmStatic
    fun getDeviceType(context: Context): String = deviceType(context).name

    /** The current time in ISO-8601, in UTC with milliseconds. */
    @JvmStatic
    fun currentIsoTime(): String {
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return format.format(java.util.Date())
    }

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
    /** The address of the instance's data center, from its data-center setting. */
    @JvmStatic
    fun getBaseUriBuilder(sdkInstance: SdkInstance): Uri.Builder =
        Uri.parse(sdkInstance.initConfig.dataCenterConfig.baseUrl).buildUpon()

    /**
     * A POST to [uri] that goes through the standard headers, the authority handler of
     * [interceptorRequestHandlers] and the server call; the body is sent with [networkDataEncryptionKey].
     */
    @JvmStatic
    fun getRequestBuilder(
        uri: Uri,
        sdkInstance: SdkInstance,
        networkDataEncryptionKey: security.NetworkDataEncryptionKey<String, String>,
        interceptorRequestHandlers: Map<String, Any>,
    ): app.network.NetworkRequestBuilder {
        val builder = app.network.NetworkRequestBuilder(uri, app.network.RequestType.POST)
        builder.networkDataEncryptionKey = networkDataEncryptionKey
        builder.interceptors.add(interceptor.RequestHeaderInterceptor(0))
        builder.interceptors.add(
            interceptor.AuthorityInterceptor(interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as authority.AuthorityHandler)
        )
        builder.interceptors.add(interceptor.CallServerInterceptor())
        return builder
    }

    /** [getRequestBuilder], marked to be authenticated when [shouldAuthorizeRequest]. */
    @JvmStatic
    fun getAuthorizedRequestBuilder(
        uri: Uri,
        sdkInstance: SdkInstance,
        networkDataEncryptionKey: security.NetworkDataEncryptionKey<String, String>,
        interceptorRequestHandlers: Map<String, Any>,
        shouldAuthorizeRequest: Boolean,
    ): app.network.NetworkRequestBuilder {
        val builder = getRequestBuilder(uri, sdkInstance, networkDataEncryptionKey, interceptorRequestHandlers)
        builder.shouldAuthenticateRequest = shouldAuthorizeRequest
        return builder
    }

    /**
     * The query params every request carries: the platform, the workspace id, the SDK version,
     * the user's unique id, the device time and its time-zone offset, and the app's version code.
     */
    @JvmStatic
    fun getDefaultQueryParams(context: Context, sdkInstance: SdkInstance): androidx.drawerlayout.widget.a_2 {
        val params = androidx.drawerlayout.widget.a_2(0)
        val now = System.currentTimeMillis()
        params.G("os", "ANDROID")
        params.G("app_id", sdkInstance.initConfig.appId)
        params.G("sdk_ver", utils.DeleteUserUtils.getSdkVersion())
        params.G("unique_id", integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.l())
        params.G("device_ts", now.toString())
        params.G("device_tz_offset", java.util.TimeZone.getDefault().getOffset(now).toString())
        params.G("app_ver", cache.SystemInfoCache.getAppMeta(context).versionCode.toString())
        return params
    }

    /** A new batch id: a random UUID. */
    @JvmStatic
    fun generateBatchId(): String = java.util.UUID.randomUUID().toString()

    /** The time a request is made, as [currentIsoTime]. */
    @JvmStatic
    fun getRequestTime(): String = currentIsoTime()

    /** The SHA-256 of [value]'s UTF-8 bytes, as lowercase hex. */
    @JvmStatic
    fun getSha256ForString(value: String): String = utils.DeleteUserUtils.hash(value)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED


    /** The device's Android id, or null when it cannot be read. */
    @JvmStatic
    fun getAndroidId(context: Context): String? =
        android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)

}

/** The kinds of device the SDK reports. */
enum class DeviceType { MOBILE, TABLET, TV }
