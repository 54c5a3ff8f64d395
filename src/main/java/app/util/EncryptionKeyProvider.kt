package app.util

import android.content.Context
import sdk.SdkInstance
import java.security.SecureRandom
import android.util.Base64

/**
 * The key an instance encrypts its storage with: made once, at random, and kept in the
 * instance's private preferences.
 */
object EncryptionKeyProvider {
    private const val PREFS = "pref_moe_key_store"

    @JvmStatic
    fun getEncryptionKey(context: Context, sdkInstance: SdkInstance): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val name = "key_" + sdkInstance.instanceMeta.instanceId
        synchronized(this) {
            prefs.getString(name, null)?.let { return it }
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            val key = Base64.encodeToString(bytes, Base64.NO_WRAP)
            prefs.edit().putString(name, key).apply()
            return key
        }
    }
}
