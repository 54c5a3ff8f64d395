package mediaqueue

import collect.FrozenList
import com.google.common.collect.ImmutableList
import playback.Player
import source.PeriodId
import timeline.Timeline
import timeline.TimelinePeriod

/**
 * Follows the periods a player has queued: the one it plays, the one it reads ahead, the one it
 * reports as current, and the timeline each of them belongs to.
 */
class PeriodQueueTracker {
    var periodQueue: FrozenList = ImmutableList.of<PeriodId>()
    var playingPeriod: PeriodId? = null
    var readingPeriod: PeriodId? = null
    var currentPeriod: PeriodId? = null

    /** Scratch period that timeline lookups fill in. */
    val period = TimelinePeriod()

    /** The timeline each tracked period was last found in. */
    var periodTimelines: Map<PeriodId, Timeline> = emptyMap()
        private set

    /**
     * Keeps, for the queued periods (or, with an empty queue, the playing, reading and current
     * ones), the timeline they belong to: [preferredTimeline] when it holds them, else the one
     * they were last found in.
     */
    fun updateTimelines(preferredTimeline: Timeline) {
        val timelines = LinkedHashMap<PeriodId, Timeline>()
        if (periodQueue.isEmpty()) {
            addTimeline(timelines, playingPeriod, preferredTimeline)
            if (readingPeriod != playingPeriod) {
                addTimeline(timelines, readingPeriod, preferredTimeline)
            }
            if (currentPeriod != playingPeriod && currentPeriod != readingPeriod) {
                addTimeline(timelines, currentPeriod, preferredTimeline)
            }
        } else {
            for (id in periodQueue) {
                addTimeline(timelines, id as PeriodId, preferredTimeline)
            }
            if (periodQueue.none { it == currentPeriod }) {
                addTimeline(timelines, currentPeriod, preferredTimeline)
            }
        }
        periodTimelines = timelines
    }

    private fun addTimeline(timelines: MutableMap<PeriodId, Timeline>, id: PeriodId?, preferredTimeline: Timeline) {
        if (id == null) return
        if (preferredTimeline.getIndexOfPeriod(id.periodUid) != -1) {
            timelines[id] = preferredTimeline
        } else {
            periodTimelines[id]?.let { timelines[id] = it }
        }
    }

    companion object {
        /**
         * The queued period the player is at now: the first in [queue] whose uid is that of the
         * player's current period. With an empty queue, [playingPeriod] when it matches; else null.
         */
        fun findCurrentPeriod(player: Player, queue: FrozenList, playingPeriod: PeriodId?, period: TimelinePeriod): PeriodId? {
            val timeline = player.getCurrentTimeline()
            val playerPeriodUid = if (timeline.isEmpty()) null else timeline.getPeriod(player.getCurrentPeriodIndex(), period).uid
            for (id in queue) {
                if ((id as PeriodId).periodUid == playerPeriodUid) return id
            }
            if (queue.isEmpty() && playingPeriod != null && playingPeriod.periodUid == playerPeriodUid) {
                return playingPeriod
            }
            return null
        }
    }
}
