package security

/**
 * Whether an instance encrypts what it stores on the device.
 */
class StorageEncryptionConfig(val isEnabled: Boolean)
