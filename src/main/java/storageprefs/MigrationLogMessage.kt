package storageprefs

/** The storage migration's log lines; kind picks the line, the handler is not read. */
class MigrationLogMessage(private val kind: Int, private val handler: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> "Core_EncryptionHandler setUpStorage() : "
        9 -> "Core_EncryptionHandler setUpStorage() : encryption disabled, decrypting storage"
        10 -> "Core_EncryptionHandler setUpStorage() : encryption enabled, encrypting storage"
        11 -> "Core_EncryptionHandler setUpStorage() : upgrading storage encryption"
        12 -> "Core_EncryptionHandler setUpStorage() : completed"
        else -> "Core_EncryptionHandler setUpStorage() : "
    }
}
