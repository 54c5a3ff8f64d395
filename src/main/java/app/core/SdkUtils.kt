package app.core

import android.content.Context
import android.content.pm.PackageManager
import integration.IntegrationStore
import sdk.SdkInstance

/** Checks the core and in-app modules share. */
object SdkUtils {
    /** Whether the device has a WebView HTML campaigns can render in. */
    @JvmStatic
    fun isWebViewAvailable(context: Context): Boolean =
        context.packageManager?.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) ?: false

    /** Whether the server keeps the instance enabled. */
    @JvmStatic
    fun isInstanceEnabled(sdkInstance: SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    /** Whether the SDK is enabled for the instance, as last stored. */
    @JvmStatic
    fun isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean =
        IntegrationStore.getRepository(context, sdkInstance).localRepository.getSdkStatus().isEnabled

    /** Whether the instance may store data and call the server: the server keeps the app enabled. */
    @JvmStatic
    fun isStorageEnabled(context: Context, sdkInstance: SdkInstance): Boolean = isInstanceEnabled(sdkInstance)

    /** The time now, in whole seconds since the epoch. */
    @JvmStatic
    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext ?: context

    @JvmStatic
    fun getAccountMeta(sdkInstance: SdkInstance): coreutils.AccountMeta = coreutils.CoreUtils.accountMeta(sdkInstance)

    /** Runs [block] on the main thread, after what is already queued there. */
    @JvmStatic
    fun dispatch(block: () -> Unit) {
        executors.MainExecutor.handler.post(block)
    }
}
