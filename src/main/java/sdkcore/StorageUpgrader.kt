package sdkcore

import android.content.Context
import sdk.SdkInstance
import storage.EncryptionState

/** Moves an encrypted store to the current encryption version (V2). */
class StorageUpgrader(private val context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Re-encrypts the data saved under [from]. That needs the security module, which this app does
     * not bundle, so it throws.
     */
    fun upgradeEncryption(from: EncryptionState) {
        throw UnsupportedOperationException("Security module missing: cannot upgrade storage from $from")
    }
}
