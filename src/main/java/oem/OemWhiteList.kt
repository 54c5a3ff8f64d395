package oem

import android.os.Build

/** The device makers allowed, gathered from every registered [WhiteListedOem]. */
class OemWhiteList(val oems: Set<WhiteListedOem>) {
    /** Whether this device's maker is in the list (case does not matter). */
    fun isWhiteListed(): Boolean = oems.any { it.manufacturer.equals(Build.MANUFACTURER, ignoreCase = true) }
}
