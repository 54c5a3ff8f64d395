package sdkutils

import android.content.Context
import integration.IntegrationStore
import sdk.SdkInstance

/** Checks of an instance's state. */
object SdkUtils {
    /** Whether the SDK is enabled for the instance, as last stored. */
    @JvmStatic
    fun isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean =
        IntegrationStore.getRepository(context, sdkInstance).localRepository.getSdkStatus().isEnabled

    /** Whether the instance may store data and call the server: the server keeps the app enabled. */
    @JvmStatic
    fun isStorageEnabled(context: Context, sdkInstance: SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    @JvmStatic
    fun getAccountMeta(sdkInstance: SdkInstance): coreutils.AccountMeta = coreutils.CoreUtils.accountMeta(sdkInstance)
}
