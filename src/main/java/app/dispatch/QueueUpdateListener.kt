package app.dispatch

import playback.AnalyticsCollector

/** Hands the player's new queue of periods to [collector]'s queue tracker. */
class QueueUpdateListener(val collector: AnalyticsCollector)
