package marshal

import android.content.ContentValues
import android.content.Context
import app.holder.MultiHolder
import app.records.DataPoint
import entity.BatchEntity
import sdk.SdkInstance

/** Turns the core's stored records into the rows of their tables; a data point's row is the first commit's (MultiHolder). */
class MarshallingHelper(val context: Context, val sdkInstance: SdkInstance) {
    private val marshaller get() = MultiHolder(0, context, sdkInstance)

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
    fun dataPointToContentValues(dataPoint: DataPoint): ContentValues = marshaller.dataPointToValues(dataPoint)
}
