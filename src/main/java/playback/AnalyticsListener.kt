package playback

import source.MediaLoadInfo
import source.PeriodId

/** Told of the playback events an [AnalyticsCollector] collects. */
interface AnalyticsListener {
    /** The media of period [periodId] (window [windowIndex]) that is played next changed to [loadInfo]. */
    fun onMediaDataChanged(windowIndex: Int?, periodId: PeriodId?, loadInfo: MediaLoadInfo?)
}
