package io.sentry.android.replay.util

import app.records.Attribute
import attributes.AttributeTracker

/**
 * A log line of [owner], picked by [kind]: 4 the click handler's unsupported action, 5 the
 * attribute tracker's refused unique id [detail].
 */
class d_2(private val kind: Int, private val owner: Any?, private val detail: Any? = null) : () -> String {
    /** The line [tracker] logs when the new unique id [attribute] is one the instance may not use. */
    constructor(tracker: AttributeTracker, attribute: Attribute) : this(5, tracker, attribute)

    override fun invoke(): String = when (kind) {
        4 -> "InAppClickHandler handleClick() : action not supported, not sent"
        5 -> "Core_AttributeTracker setAlias() : Updated id is blacklisted, will not update it: $detail"
        else -> ""
    }
}
