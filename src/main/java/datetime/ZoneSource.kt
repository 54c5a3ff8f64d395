package datetime

import java.time.ZoneId

/** The time zone dates are matched in: the device's. */
object ZoneSource {
    @JvmStatic
    fun current(): ZoneId = ZoneId.systemDefault()
}
