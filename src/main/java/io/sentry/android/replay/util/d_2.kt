package io.sentry.android.replay.util

/** A log line of [owner], picked by [kind]. */
class d_2(private val kind: Int, private val owner: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "InAppClickHandler handleClick() : action not supported, not sent"
        else -> ""
    }
}
