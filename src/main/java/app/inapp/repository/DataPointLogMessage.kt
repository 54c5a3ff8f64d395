package app.inapp.repository

import app.records.DataPoint

/** Log messages of the in-app repository [repository] about [dataPoint]; [kind] says which. */
class DataPointLogMessage(private val repository: Any?, private val dataPoint: DataPoint, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "InApp_8.8.1_LocalRepositoryImpl deleteTestDataPoint() : Deleting test data point: $dataPoint"
        else -> "InApp_8.8.1_LocalRepositoryImpl : $dataPoint"
    }
}
