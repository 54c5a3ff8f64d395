package io.sentry.transport

import app.inapp.dispatch.MeasurementHost

/** The consent diagnostics the measurement service keeps for [d], its host. */
class q_2(@JvmField val d: Any) {
    /** Whether consent diagnostics are stored. */
    fun h(): Boolean {
        val preferences = (d as MeasurementHost).preferences
        return preferences.getPreferences().getString("consent_diagnostics", null) != null
    }

    /** Whether they come from an earlier run: the app had been opened before this start. */
    fun g(): Boolean = (d as MeasurementHost).preferences.hasBeenOpened
}
