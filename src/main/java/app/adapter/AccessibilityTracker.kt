package app.adapter

import kotlinx.coroutines.Job

/** A running mutation: the [job] to cancel when a newer mutation takes its place. */
class AccessibilityTracker(@JvmField val job: Job)
