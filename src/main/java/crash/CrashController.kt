package crash

import java.io.FilenameFilter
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

    class ReportingCoordinator(val reportPersistence: Any)

    /** [dataCollectionTask] (a TaskSource) completes when data collection is allowed. */
    class DataCollectionArbiter(val dataCollectionTask: Any)

    class BackgroundWorker(val executor: Executor)

    companion object {
        /** App exception marker files. */
        @JvmField
        val MARKER_FILTER = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}
