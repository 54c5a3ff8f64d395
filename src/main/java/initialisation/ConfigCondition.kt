package initialisation

import sdkconfig.SdkComponentHolder

/**
 * One start-up check of [config]; true means the configuration cannot work. kind 0: API
 * encryption on without a key. Kinds 1 to 5: a feature on whose module the app does not bundle
 * (API encryption, JWT and storage encryption need the security module, the two partners their
 * kits); this app bundles none of them.
 */
class ConfigCondition(private val config: SdkComponentHolder, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val encryption = config.networkRequestConfig.encryptionConfig
        return when (kind) {
            0 -> encryption.isEnabled && (encryption.testEncodedKey.isBlank() || encryption.liveEncodedKey.isBlank())
            1 -> encryption.isEnabled
            2 -> config.networkRequestConfig.isJwtEnabled
            3 -> config.storageSecurityConfig.storageEncryptionConfig.isEnabled
            4 -> config.integrationPartner == partner.IntegrationPartner.M_PARTICLE
            else -> config.integrationPartner == partner.IntegrationPartner.SEGMENT
        }
    }
}
