package io.sentry.android.replay.util

/** The text layout a session replay masks (obfuscated name). */
interface j_2 {
    /** The top of line [i]. */
    fun b(i: Int): Int

    /** The bottom of line [i]. */
    fun e(i: Int): Int

    /** The line count. */
    fun f(): Int

    /** The right edge of line [i]. */
    fun h(i: Int): Float

    /** The dominant text colour, or null. */
    fun i(): Int?

    /** The left edge of line [i]. */
    fun l(i: Int): Float
}
