/*
 * Converts template campaign rows and push payloads between database, JSON, Bundle and DTO forms
 * for one SDK instance. Payloads are encrypted with PayloadCipher on the way into ContentValues
 * and decrypted when read back, so both directions must use the same context and instance.
 * cursorToPayload chains decryption, JSON parsing, jsonToBundle and PayloadParser. toCampaignDto
 * goes the other way, from extras to a JSON string.
 */
package push.token

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import dto.CampaignDto
import entity.TemplateCampaignEntity
import inapp.SdkLogMessage
import integration.IntegrationStore
import logging.Logger
import mapper.MapperLogMessage
import messages.PushLogMessages
import sdk.SdkInstance
import model.SdkStatus
import notification.NotificationPayload
import org.json.JSONException
import org.json.JSONObject
import parser.PayloadParser
import security.PayloadCipher

class CampaignLocalDataMapper(val context: Context, val sdkInstance: SdkInstance) {

  fun toContentValues(templateCampaignEntity: TemplateCampaignEntity): ContentValues {
    val contentValues = ContentValues()

    // An id of -1 leaves _id out of the values, so it is not written from the entity.
    if (templateCampaignEntity.id != -1L) {
      contentValues.put("_id", templateCampaignEntity.id)
    }

    contentValues.put(
      "campaign_payload",
      PayloadCipher.encrypt(sdkInstance, context, templateCampaignEntity.payload)
    )

    contentValues.put("expiry_time", templateCampaignEntity.expiry)
    contentValues.put("campaign_id", templateCampaignEntity.campaignId)

    return contentValues
  }

  fun fromCursor(cursor: Cursor): TemplateCampaignEntity? {
    return try {
      TemplateCampaignEntity().apply {
        // Columns are read by position: 0 is the id, 1 the campaign id, 2 the stored payload and 3
        // the expiry, so the cursor must project them in that order. Any failure, including
        // decryption, is logged and yields null.
        id = cursor.getLong(0)
        campaignId = cursor.getString(1)
        expiry = cursor.getLong(3)
        val storedPayload = cursor.getString(2)
        payload =
          PayloadCipher.decrypt(sdkInstance, this@CampaignLocalDataMapper.context, storedPayload)
      }
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e, message = MapperLogMessage(this, 0))
      null
    }
  }

  /**
   * Returns the result of w() on the integration store's local repository for this context and
   * instance.
   */
  fun getStorage(): SdkStatus {
    return IntegrationStore.getRepository(context, sdkInstance)
      .localRepository
      .w()
  }

  /**
   * Only string, int, boolean, double, float and long values are copied, and nested objects as
   * nested bundles. Arrays and JSONObject.NULL are not. A JSONException is logged, and the entries copied so far are
   * returned.
   */
  fun jsonToBundle(jsonObject: JSONObject): Bundle {
    val bundle = Bundle()
    try {
      val iterator = jsonObject.keys()
      while (iterator.hasNext()) {
        val key = iterator.next()
        when (val value = jsonObject.get(key)) {
          is String -> bundle.putString(key, value)
          is Int -> bundle.putInt(key, value)
          is Boolean -> bundle.putBoolean(key, value)
          is Double -> bundle.putDouble(key, value)
          is Float -> bundle.putFloat(key, value)
          is Long -> bundle.putLong(key, value)
          is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
        }
      }
    } catch (e: JSONException) {
      Logger.print(1, e, message = SdkLogMessage(9, this))
    }
    return bundle
  }

  fun cursorToPayload(cursor: Cursor): NotificationPayload? {
    try {
      val pushPayloadPosition = cursor.getColumnIndex("campaign_payload")
      // A cursor without the campaign_payload column, or any exception along the way, returns
      // null.
      if (pushPayloadPosition != -1) {
        val storedPayload = cursor.getString(pushPayloadPosition)
        val decryptedPayload = PayloadCipher.decrypt(sdkInstance, context, storedPayload)
        val bundleFromJson = jsonToBundle(JSONObject(decryptedPayload))
        return PayloadParser(sdkInstance, 1).parse(bundleFromJson)
      }
    } catch (e: Exception) {
      Logger.print(1, e, message = MapperLogMessage(this, 1))
    }
    return null
  }

  companion object {
    @JvmStatic
    fun toCampaignDto(campaignPayload: NotificationPayload): CampaignDto {
      val campaignId = campaignPayload.campaignId
      val campaignPayloadInfo = campaignPayload.info
      val extras = campaignPayload.extras
      // Bundle.getLong returns 0 when the received-time extra is absent.
      val receivedTime: Long = extras.getLong("MOE_MSG_RECEIVED_TIME")
      val jsonObj = JSONObject()
      extras.keySet().forEach {
        try {
          // A key that fails to convert is logged and skipped, so the other extras still reach the
          // JSON.
          jsonObj.put(it, extras[it])
        } catch (throwable: Throwable) {
          Logger.print(1, throwable, message = PushLogMessages.bundleToJsonFailed)
        }
      }
      return CampaignDto(
        campaignId,
        campaignPayloadInfo.name,
        receivedTime,
        campaignPayload.createdAt,
        jsonObj.toString()
      )
    }
  }

}
