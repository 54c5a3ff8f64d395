package crashlytics

import android.content.Context
import crashmodel.NonFatalEvent
import statestore.CampaignStateUpdater
import java.util.concurrent.atomic.AtomicBoolean

/** The crash reporter's entry point; [handler] does the work. */
class CrashlyticsController(val handler: Handler) {

    /** The user metadata: the custom [attributes]. */
    class Metadata {
        val attributes: Any = CampaignStateUpdater()
    }

    /** The uncaught-exception handler; [isHandlingException] while it is writing a crash. */
    class CrashHandler {
        val isHandlingException = AtomicBoolean(false)
    }

    /** Keeps events until they are sent. */
    class ReportPersister {
        private val events = ArrayList<Pair<Throwable, NonFatalEvent>>()

        /** Stores the non-fatal [ex] thrown on [thread]; [type] names it ("error"), [fatal] is false for these. */
        @Synchronized
        fun persistNonFatalEvent(ex: Throwable, thread: Thread, type: String, event: NonFatalEvent, fatal: Boolean) {
            events.add(ex to event)
        }

        @Synchronized
        fun persistedEvents(): List<NonFatalEvent> = events.map { it.second }
    }

    /** The reporter's state: its metadata, the crash handler once installed and the open session. */
    class Handler(val context: Context?) {
        val metadata = Metadata()
        var crashHandler: CrashHandler? = null
        val reportPersister = ReportPersister()

        @Volatile
        private var sessionId: String? = null

        fun openSession(id: String) {
            sessionId = id
        }

        fun getCurrentSessionId(): String? = sessionId
    }
}
