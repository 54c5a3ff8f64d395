package app.uptime

import android.os.SystemClock

/** Time since boot in ms; [kind] is kept as given. */
class UptimeClock(val kind: Int) {
    fun getTime(): Long = SystemClock.elapsedRealtime()
}
