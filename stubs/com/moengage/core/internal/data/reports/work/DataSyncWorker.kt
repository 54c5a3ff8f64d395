// Stand-in for com.moengage.core.internal.data.reports.work.DataSyncWorker (MoEngage core SDK, AAR only): the worker that syncs reports; only its log tag (field X, obfuscated) is used.
package com.moengage.core.internal.data.reports.work

open class DataSyncWorker {
    @JvmField
    val X = "Core_DataSyncWorker"
}
