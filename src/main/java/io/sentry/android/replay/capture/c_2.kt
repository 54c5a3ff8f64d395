package io.sentry.android.replay.capture

import io.sentry.android.replay.j_2

/** A session replay's capture strategy; [h] is the cache its segments are recorded in, once made. */
open class c_2 {
    @JvmField
    var h: j_2? = null
}
