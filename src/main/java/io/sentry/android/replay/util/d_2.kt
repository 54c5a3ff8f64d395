package io.sentry.android.replay.util

import app.records.Attribute
import attributes.AttributeTracker

/** The line [tracker] logs when the new unique id [attribute] is one the instance may not use. */
class d_2(private val tracker: AttributeTracker, private val attribute: Attribute) : () -> String {
    override fun invoke(): String = "Core_AttributeTracker setAlias() : Updated id is blacklisted, will not update it: $attribute"
}
