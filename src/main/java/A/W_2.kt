package A

import T2.F_2
import w2.l

/** Gives a track its format. */
object W_2 {
    @JvmStatic
    fun q(builder: l, track: F_2) {
        track.format = builder.build()
    }
}
