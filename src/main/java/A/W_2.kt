package A

import T2.F_2
import app.inapp4.m_2
import w2.l

/** Gives a track its format. */
object W_2 {
    @JvmStatic
    fun q(builder: l, track: F_2) {
        track.format = builder.build()
    }

    /** Ends a transformed draw: the canvas goes back to its saved state and the context to [size]. */
    @JvmStatic
    fun p(context: m_2, size: Long) {
        context.t().restore()
        context.resize(size)
    }
}
