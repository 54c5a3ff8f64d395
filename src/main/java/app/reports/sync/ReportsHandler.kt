package app.reports.sync

import android.content.Context
import app.records.BatchEntry
import coreutils.CoreUtils
import entity.BatchEntity
import instance.CoreInstanceProvider
import integration.IntegrationStore
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import report.ReportAddMeta
import sdk.SdkInstance

/**
 * Sends an instance's interaction data to the SDK's servers: the data points tracked so far are
 * batched, then each batch goes out with the core repository's report call. A sent batch is
 * deleted; a failed one stays for the next sync, and the sync stops there.
 */
class ReportsHandler(val sdkInstance: SdkInstance) {

    /** Sends the data batched so far, for [trigger]. */
    fun flush(context: Context, trigger: SyncTrigger) {
        syncData(context, trigger)
    }

    fun syncData(context: Context, trigger: SyncTrigger) {
        Logger.log(sdkInstance.logger, 0, null, null, { "Core_ReportsHandler syncData() : triggerPoint: $trigger" }, 7)
        try {
            val localRepository = IntegrationStore.getRepository(context, sdkInstance).localRepository
            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // One sync of the store at a time, so no data point is batched, and no batch sent, twice.
            synchronized(localRepository) {
                batchData(context)
                for (batch in localRepository.batches(BATCH_SIZE)) {
                    val body = JSONObject(batch.data.toString())
                    val response = repository.syncReport(batch.data.optString("MOE-REQUEST-ID"), body, ReportAddMeta(false, false))
                    if (!response.isSuccess) {
                        Logger.log(sdkInstance.logger, 1, null, null, { "Core_ReportsHandler syncData() : batch ${batch.id} not sent, kept" }, 4)
                        return
                    }
                    repository.deleteBatch(BatchEntity(batch.id, batch.data))
                }
            }
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, ReportsManagerLog(this, 18), 4)
        }
    }

    /** Moves the tracked data points into batches of at most [BATCH_SIZE], each with its request id. */
    fun batchData(context: Context) {
        val localRepository = IntegrationStore.getRepository(context, sdkInstance).localRepository
        val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        while (true) {
            val dataPoints = localRepository.dataPoints(BATCH_SIZE)
            if (dataPoints.isEmpty()) return
            val events = JSONArray()
            for (dataPoint in dataPoints) events.put(JSONObject(dataPoint.details))
            val batch = JSONObject()
                .put("events", events)
                .put("request_time", CoreUtils.getRequestTime())
                .put("MOE-REQUEST-ID", CoreUtils.generateBatchId())
            localRepository.addBatch(BatchEntry(-1, batch, 0, "[]"))
            repository.deleteDataPoints(dataPoints)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
