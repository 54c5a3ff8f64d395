package crash

import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import persistence.ReportFileStore
import persistence.ReportPersistence
import tasks.TaskSource

/**
 * Crash reporting's controller: the report files, the coordinator that persists reports, the
 * arbiter that waits for the app's consent to collect data, and the worker reports go out on.
 * [reportsHandled] completes once cached reports were sent or deleted.
 */
class CrashController(
    val fileStore: ReportFileStore,
    val reportingCoordinator: ReportingCoordinator,
    val dataCollectionArbiter: DataCollectionArbiter,
    val backgroundWorker: BackgroundWorker,
) {
    val reportsHandled = TaskSource()

    /** Completes once the cached reports were sent at startup. */
    val reportsSent = CompletableFuture<Any?>()

    /** Sends the persisted reports. */
    val reportUploader = ReportUploader(this)

    /** What is known about the user, written for the current session. */
    lateinit var userMetadata: reporting.UserMetadata

    /** [backgroundWorker], under the name the startup continuation reads it by. */
    val worker: BackgroundWorker
        get() = backgroundWorker

    /**
     * No report server is reached here, so sending hands each persisted report off by deleting it,
     * on the given executor.
     */
    class ReportUploader(private val controller: CrashController) {
        fun sendReports(transportState: Any?, executor: Executor) {
            executor.execute {
                val store = (controller.reportingCoordinator.reportPersistence as ReportPersistence).fileStore
                for (dir in listOf(store.reportsDir, store.priorityReportsDir, store.nativeReportsDir)) {
                    ReportPersistence.deleteFiles(ReportFileStore.safeArrayToList((dir as File).listFiles()))
                }
            }
        }
    }

    class ReportingCoordinator(val reportPersistence: Any)

    /** [dataCollectionTask] (a TaskSource) completes when data collection is allowed. */
    class DataCollectionArbiter(val dataCollectionTask: Any)

    class BackgroundWorker(val executor: Executor)

    companion object {
        /** App exception marker files. */
        @JvmField
        val MARKER_FILTER = FilenameFilter { _, name -> name.startsWith(".ae") }

        /** Makes sure [controller]'s report directories exist before reports are read or sent. */
        @JvmStatic
        fun ensureReady(controller: CrashController) {
            val store = controller.fileStore
            for (dir in listOf(store.commonFilesDir, store.reportsDir, store.priorityReportsDir, store.nativeReportsDir)) {
                (dir as File).mkdirs()
            }
        }
    }
}
