package measurement

import app.inapp.dispatch.ScreenReporter

/** Hears the measurement service connect and disconnect for [reporter]. */
class ServiceCallback(@JvmField val reporter: ScreenReporter)
