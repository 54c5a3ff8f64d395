package playback

import mediaqueue.PeriodQueueTracker
import source.MediaLoadInfo
import source.PeriodId
import java.util.concurrent.CopyOnWriteArraySet

/** Collects [player]'s playback events and hands them to its [listeners]. */
class AnalyticsCollector(val player: Player) {
    /** The periods the player has queued, and which of them it plays and reads. */
    val queueTracker = PeriodQueueTracker()

    val listeners = CopyOnWriteArraySet<AnalyticsListener>()

    fun onMediaDataChanged(windowIndex: Int?, periodId: PeriodId?, loadInfo: MediaLoadInfo?) {
        for (listener in listeners) {
            listener.onMediaDataChanged(windowIndex, periodId, loadInfo)
        }
    }
}
