/*
 * Column name arrays for reading the in-app tables; each list starts with the "_id" column.
 */
package app.inapp.contract

/** The columns read from each in-app table. */
object Projections {
    @JvmField
    val TEST_BATCH_DATA = arrayOf("_id", "batch_data")

    @JvmField
    val STATS = arrayOf("_id", "timestamp", "request_id", "payload")

    /**
     * Campaign rows also carry their status, priority, timing and metadata columns.
     */
    @JvmField
    val CAMPAIGNS = arrayOf(
        "_id",
        "campaign_id",
        "campaign_type",
        "status",
        "state",
        "priority",
        "last_updated_time",
        "template_type",
        "deletion_time",
        "last_received_time",
        "campaign_meta"
    )

    @JvmField
    val TEST_DATAPOINTS = arrayOf("_id", "gtime", "details")
}
