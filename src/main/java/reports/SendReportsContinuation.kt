package reports

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import crash.CrashController
import persistence.ReportFileStore
import persistence.ReportPersistence
import java.io.File

/**
 * Sends the cached crash reports once data collection is allowed: the reports of the
 * controller in [holder]'s public field `second` (an io.sentry.internal.debugmeta.c_2, read
 * reflectively). No report server is reached here, so sending hands each report off by deleting
 * it, then marks the reports handled.
 */
class SendReportsContinuation(val holder: Any) {
    fun then(value: Any?): Task<*> {
        val controller = holder.javaClass.getField("second").get(holder) as CrashController
        val store = (controller.reportingCoordinator.reportPersistence as ReportPersistence).fileStore
        for (dir in listOf(store.reportsDir, store.priorityReportsDir, store.nativeReportsDir)) {
            ReportPersistence.deleteFiles(ReportFileStore.safeArrayToList((dir as File).listFiles()))
        }
        controller.reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }
}
