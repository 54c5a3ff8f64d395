/*
 * Sets isTypingState to false on every tracker in TrackerRegistry.trackers and logs each one with
 * its app id. A failure part-way through stops the loop, leaving later trackers unchanged, and is
 * only logged.
 */
package app.bridge

import android.content.Context
import app.core.TrackerRegistry
import logging.Logger
import defaultlog.DefaultLogger
import app.model.Campaign

class TrackerStopper(val host: PayloadHandler) {
  fun stopTrackers(context: Context, campaign: Campaign) {
    try {
      for ((appId, tracker) in TrackerRegistry.trackers) {
        Logger.log(DefaultLogger.instance(), 0, null, null, { "$tracker $appId: tracking stopped" }, 7)
        tracker.isTypingState = false
      }
    } catch (t: Throwable) {
      Logger.log(DefaultLogger.instance(), 1, t, null, { "stopTrackers: failed" }, 4)
    }
  }
}
