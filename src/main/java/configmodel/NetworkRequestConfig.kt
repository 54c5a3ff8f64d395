package configmodel

/** How an instance's requests are sent: payload encryption and JWT authorization. */
class NetworkRequestConfig {
    var encryptionConfig = NetworkEncryptionConfig(false)
    var isJwtEnabled = false
}
