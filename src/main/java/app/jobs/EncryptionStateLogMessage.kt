package app.jobs

import storage.EncryptionState
import storage.StorageEncryption

/** Logs the saved storage encryption, the saved preference state and whether encryption is on. */
class EncryptionStateLogMessage(
    private val handler: Any?,
    private val storageEncryption: StorageEncryption,
    private val encryptionState: EncryptionState,
    private val isEncryptionEnabled: Boolean,
) : () -> Any {
    override fun invoke(): Any =
        "Core_EncryptionHandler setUpStorage(): Storage encryption: saved storageEncryptionState : " +
            "$storageEncryption, sharedPrefEncryptionVersion = $encryptionState, shouldEncryptStorage: $isEncryptionEnabled"
}
