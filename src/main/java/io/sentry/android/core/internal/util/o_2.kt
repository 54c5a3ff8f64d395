package io.sentry.android.core.internal.util

import android.view.Choreographer
import java.lang.reflect.Field

/**
 * Collects slow and frozen frames: [m0] the main thread's choreographer, [n0] its private
 * last-frame-time field, both looked up once on the main thread.
 */
class o_2 {
    @JvmField
    var m0: Choreographer? = null

    lateinit var n0: Field
}
