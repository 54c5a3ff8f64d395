package marshal

import android.content.ContentValues
import android.content.Context
import app.records.DataPoint
import entity.BatchEntity
import sdk.SdkInstance

/** Turns the core's stored records into the rows of their tables. */
class MarshallingHelper(val context: Context, val sdkInstance: SdkInstance) {

    /** A BATCH_DATA row; the id is set only for a stored batch. */
    fun batchToContentValues(batchEntity: BatchEntity): ContentValues {
        val contentValues = ContentValues()
        if (batchEntity.id != -1L) {
            contentValues.put("_id", batchEntity.id)
        }
        contentValues.put("batch_data", batchEntity.payload.toString())
        return contentValues
    }

    /** A DATAPOINTS row; the id is set only for a stored data point. */
    fun dataPointToContentValues(dataPoint: DataPoint): ContentValues {
        val contentValues = ContentValues()
        if (dataPoint.id != -1L) {
            contentValues.put("_id", dataPoint.id)
        }
        contentValues.put("gtime", dataPoint.time)
        contentValues.put("details", dataPoint.details)
        return contentValues
    }
}
