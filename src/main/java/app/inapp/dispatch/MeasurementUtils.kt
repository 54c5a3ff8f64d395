package app.inapp.dispatch

/** The measurement service's app-side helpers; [host] is the MeasurementHost they work for. */
class MeasurementUtils(@JvmField val host: Any?)
