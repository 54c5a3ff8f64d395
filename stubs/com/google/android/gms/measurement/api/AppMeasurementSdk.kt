// Stand-in for com.google.android.gms.measurement.api.AppMeasurementSdk (play-services-measurement
// AAR): the analytics SDK; registerOnMeasurementEventListener registers an event listener, and
// logEvent hands an event to every registered listener.
package com.google.android.gms.measurement.api

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

open class AppMeasurementSdk {
    private val listeners = CopyOnWriteArrayList<OnEventListener>()

    fun registerOnMeasurementEventListener(listener: OnEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun logEvent(origin: String, name: String, params: Bundle) {
        val now = System.currentTimeMillis()
        for (l in listeners) l.onEvent(origin, name, params, now)
    }

    /** Hears each analytics event logged. */
    interface OnEventListener {
        fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long)
    }
}
