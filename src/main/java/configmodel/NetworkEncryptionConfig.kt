package configmodel

/**
 * Whether request payloads are encrypted, with the Base64 encoded keys for the test and the live
 * environment.
 */
class NetworkEncryptionConfig(
    val isEnabled: Boolean,
    val testEncodedKey: String = "",
    val liveEncodedKey: String = "",
)
