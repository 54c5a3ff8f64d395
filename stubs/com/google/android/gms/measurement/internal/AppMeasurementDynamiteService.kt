// Stands in for Google Play services' com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (play-services-measurement AAR).
package com.google.android.gms.measurement.internal

import app.inapp.dispatch.MeasurementHost

/** The measurement service the app's analytics calls reach; [c] is the measurement it runs, once started. */
class AppMeasurementDynamiteService {
    @JvmField
    var c: MeasurementHost? = null
}
