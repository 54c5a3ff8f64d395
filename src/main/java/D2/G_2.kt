package D2

import E2.AnalyticsCollector
import w2.Period
import w2.a0_2
import z2.ListenerSet
import z2.d_2

/**
 * A player: what it plays [j1] and its playlist items [s0]; [L0] counts the playback-info updates
 * still to come, [M0] and [N0] hold a pending position discontinuity and its reason; [k1] and [l1]
 * the masked item index and position. [r0] is a scratch period, [h1] the video size, [p0] the
 * video-size listeners and [v0] the analytics collector.
 */
class G_2(@JvmField var j1: h0_2, @JvmField val v0: AnalyticsCollector) {
    @JvmField var L0 = 0
    @JvmField var M0 = 0
    @JvmField var N0 = false
    @JvmField var k1 = -1
    @JvmField var l1 = 0L
    @JvmField val s0 = ArrayList<F_2>()
    @JvmField val r0 = Period()
    @JvmField var h1: a0_2? = null
    @JvmField val p0 = ListenerSet<d_2<a0_2>>()

    /** Where video is drawn. */
    var videoOutput: Any? = null
        private set

    fun o0(output: Any?) {
        videoOutput = output
    }

    /** The player now plays [playbackInfo]; the other values say how it got there. */
    fun r0(
        playbackInfo: h0_2,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        j1 = playbackInfo
    }
}
