package utils

import android.net.Uri
import app.network.NetworkRequestBuilder
import app.network.RequestType
import io.sentry.d_2
import java.security.MessageDigest
import org.json.JSONObject
import sdk.SdkInstance

/** The pieces a delete-user request is built from. */
object DeleteUserUtils {

    /** The SDK version the requests report. */
    const val SDK_VERSION = "8.8.1"

    /** Deletion is offered only for an instance that has a workspace id to delete from. */
    @JvmStatic
    fun isDeleteAllowed(sdkInstance: SdkInstance): Boolean = sdkInstance.initConfig.appId.isNotBlank()

    @JvmStatic
    fun getPlatformName(): String = "android"

    @JvmStatic
    fun getSdkVersion(): String = SDK_VERSION

    /** The SHA-256 of [value]'s UTF-8 bytes, as lowercase hex. */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** The address of the instance's data center ([sdkconfig.DataCenterConfig.baseUrl]). */
    @JvmStatic
    fun getBaseUriBuilder(sdkInstance: SdkInstance): Uri.Builder = coreutils.CoreUtils.getBaseUriBuilder(sdkInstance)

    /**
     * A POST to [uri] carrying the instance's app id, the default parameters as query parameters
     * and [headers]; requests are authenticated as [constants] says.
     */
    @JvmStatic
    fun buildRequest(
        uri: Uri,
        sdkInstance: SdkInstance,
        baseRequest: JSONObject,
        headers: Map<String, String>,
        constants: app.util.SdkConstants
    ): NetworkRequestBuilder {
        val withParams = uri.buildUpon()
        for (key in baseRequest.keys()) {
            withParams.appendQueryParameter(key, baseRequest.optString(key))
        }
        val builder = NetworkRequestBuilder(withParams.build(), RequestType.POST)
        builder.shouldAuthenticateRequest = constants.authenticateRequests
        builder.addHeader("MOE-APPKEY", sdkInstance.initConfig.appId)
        for ((key, value) in headers) builder.addHeader(key, value)
        return builder
    }

    /** The account (workspace) the instance belongs to. */
    @JvmStatic
    fun getAccountMeta(sdkInstance: SdkInstance): d_2 = d_2(sdkInstance.initConfig.appId, 1)
}
