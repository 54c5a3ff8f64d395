package app.inapp.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.inapp.model.CampaignEntity
import app.inapp.model.StatEntity
import app.inapp.model.TestBatchEntity
import app.records.DataPoint
import org.json.JSONObject
import sdk.SdkInstance

/**
 * Turns rows of the in-app tables into entities and back; the columns are read in the order of
 * app.inapp.contract.Projections. [mask] marks the arguments left at their defaults.
 */
class EntityMarshaller(private val context: Context, private val sdkInstance: SdkInstance, mask: Int) {

    fun batchDataFromCursor(cursor: Cursor): TestBatchEntity =
        TestBatchEntity(cursor.getLong(0), JSONObject(cursor.getString(1)))

    fun statsFromCursor(cursor: Cursor): StatEntity =
        StatEntity(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), JSONObject(cursor.getString(3)))

    fun dataPointFromCursor(cursor: Cursor): DataPoint =
        DataPoint(cursor.getString(2), cursor.getLong(0), cursor.getLong(1))

    /** The state column holds the display state as JSON. */
    fun campaignFromCursor(cursor: Cursor): CampaignEntity {
        val state = JSONObject(cursor.getString(4))
        return CampaignEntity(
            cursor.getLong(0),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(7),
            state.optLong("show_count", 0L),
            state.optLong("last_show_time", 0L),
            state.optBoolean("is_clicked", false),
            cursor.getLong(5),
            cursor.getLong(6),
            cursor.getLong(8),
            cursor.getLong(9),
            cursor.getString(10)
        )
    }

    /** The row's values without _id; a row id of -1 (not stored yet) is left out. */
    fun campaignToContentValues(campaign: CampaignEntity): ContentValues {
        val values = ContentValues()
        if (campaign.id != -1L) {
            values.put("_id", campaign.id)
        }
        val state = JSONObject()
            .put("show_count", campaign.showCount)
            .put("last_show_time", campaign.lastShowTime)
            .put("is_clicked", campaign.isClicked)
        values.put("campaign_id", campaign.campaignId)
        values.put("campaign_type", campaign.campaignType)
        values.put("status", campaign.status)
        values.put("state", state.toString())
        values.put("priority", campaign.priority)
        values.put("last_updated_time", campaign.lastUpdatedTime)
        values.put("template_type", campaign.templateType)
        values.put("deletion_time", campaign.deletionTime)
        values.put("last_received_time", campaign.lastReceivedTime)
        values.put("campaign_meta", campaign.metaPayload)
        return values
    }
}
