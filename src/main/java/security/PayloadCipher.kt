package security

import android.content.Context
import sdk.SdkInstance

/**
 * Encrypts and decrypts the payloads an instance stores. Instances here keep their storage
 * unencrypted, so the text passes through as it is.
 */
object PayloadCipher {
    @JvmStatic
    fun encrypt(sdkInstance: SdkInstance, context: Context, payload: String?): String? = payload

    @JvmStatic
    fun decrypt(sdkInstance: SdkInstance, context: Context, payload: String?): String? = payload
}
