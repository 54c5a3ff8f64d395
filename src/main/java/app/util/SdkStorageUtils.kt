package app.util

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import app.push.messages.BooleanLogMessage
import campaign.trigger.StringMessage
import cipher.CipherAlgorithm
import sdkconfig.SdkComponentHolder
import crypto.CryptoHandler
import logger.LogConfigAdapter
import logging.Logger
import logutil.LogHelper
import messages.CoreLogMessages
import sdk.SdkInstance
import security.StorageEncryptionConfig
import security.StorageSecurityConfig
import support.LoggerHolder
import kotlin.text.Charsets

/**
 * Storage, preference, and encryption utilities for the SDK.
 */
object SdkStorageUtils {

    /**
     * Deletes the encrypted shared preferences file, logging any failure.
     */
    @JvmStatic
    fun clearEncryptedPreferences(context: Context, sdkInstance: SdkInstance) {
        try {
            Logger.log(sdkInstance.logger, 0, null, null, CoreLogMessages.clearPreferencesStart, 7)
            Logger.log(sdkInstance.logger, 0, null, null, StringMessage("pref_moe_encrypted", 6), 7)
            // Only the file named "pref_moe_encrypted" is removed. Other preference files stay.
            context.deleteSharedPreferences("pref_moe_encrypted")
        } catch (e: Throwable) {
            // Every Throwable is caught and logged, so clearing never fails the caller.
            Logger.log(sdkInstance.logger, 1, e, null, CoreLogMessages.clearPreferencesError, 4)
        }
    }

    /**
     * When storage encryption is enabled, passes the data and the instance key to the crypto helper,
     * which does not return normally.
     */
    @JvmStatic
    fun saveEncryptedData(sdkInstance: SdkInstance, context: Context, data: String) {
        // When encryption is disabled, the call returns before any key is fetched.
        if (!sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled) {
            return
        }
        // The instance key string is encoded as UTF-8 bytes before it is handed to the crypto
        // helper.
        val keyBytes: ByteArray = EncryptionKeyProvider.getEncryptionKey(context, sdkInstance).toByteArray(Charsets.UTF_8)
        CryptoHandler.applyKey(data, keyBytes)
        throw NullPointerException()
    }

    /**
     * Builds a logger for the instance and deletes the encrypted interactions database.
     */
    @JvmStatic
    fun clearEncryptedDatabase(context: Context, sdkInstance: SdkInstance) {
        try {
            Logger.log(sdkInstance.logger, 0, null, null, CoreLogMessages.clearDatabaseStart, 7)
            val instanceId = sdkInstance.instanceMeta.instanceId
            val sdkComponent = SdkComponentHolder(instanceId)
            // This component always has encryption enabled, whatever the instance's own config
            // says.
            sdkComponent.storageSecurityConfig = StorageSecurityConfig(StorageEncryptionConfig(true))
            val moeLogger = LogHelper.createLogger(
                "MoEngage",
                instanceId,
                kotlin.collections.U_2.b(LogConfigAdapter(sdkComponent.logConfig))
            )
            LoggerHolder(moeLogger)
            // The database is deleted only after the logger has been built. A failure in any
            // earlier step skips the deletion, and the error is logged below.
            context.deleteDatabase("MOEInteractions_Encrypted")
            Logger.log(sdkInstance.logger, 0, null, null, CoreLogMessages.clearDatabaseComplete, 7)
        } catch (e: Throwable) {
            Logger.log(sdkInstance.logger, 1, e, null, CoreLogMessages.clearDatabaseError, 4)
        }
    }

    /**
     * When storage encryption is enabled, passes the data, the instance key and AES-256-GCM to the
     * crypto helper, which does not return normally.
     */
    @JvmStatic
    fun saveEncryptedDataWithCipher(sdkInstance: SdkInstance, context: Context, data: String?) {
        // When encryption is disabled, the call returns without touching the key or the cipher.
        if (!sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled) {
            return
        }
        val algorithm = CipherAlgorithm.AES_256_GCM
        val keyBytes: ByteArray = EncryptionKeyProvider.getEncryptionKey(context, sdkInstance).toByteArray(Charsets.UTF_8)
        CryptoHandler.applyCipher(algorithm, keyBytes, data)
        throw NullPointerException()
    }

    /**
     * Returns shared preferences for the given name and default mode.
     */
    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Tints a Drawable with the given color.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, tint: Int) {
        drawable.setTint(tint)
    }

    /**
     * Logs and returns the instance's storage encryption flag.
     */
    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkInstance): Boolean {
        // `also` logs the flag and returns it unchanged.
        return sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled.also { enabled ->
            Logger.log(sdkInstance.logger, 0, null, null, BooleanLogMessage(enabled, 8), 7)
        }
    }
}
