package E2

import M2.A_2

/** The periods a player holds; [e] the one its renderers read. */
class MediaPeriodQueue {
    @JvmField
    var e: A_2? = null
}
