// Stands in for Google Play services' com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (play-services-measurement AAR).
package com.google.android.gms.measurement.internal

/** The measurement service the app's analytics calls reach; the host service, so it only exists. */
class AppMeasurementDynamiteService
