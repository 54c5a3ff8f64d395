package net.time4j.tz

import app.zone.TzComparator
import java.time.ZoneId

/**
 * Time zones: the registered zone data providers by name ([q0]), the platform's provider [Z],
 * the default provider [m0], identifier lookup [c] and the order ids are listed in ([e]).
 */
class i_2 {
    /** Zone data from the platform's java.time rules. */
    private class PlatformProvider : o_2 {
        override fun a(): Set<String> = ZoneId.getAvailableZoneIds()

        override fun b(): Map<String, String> = ZoneId.SHORT_IDS
    }

    companion object {
        @JvmField
        val Z: o_2 = PlatformProvider()

        @JvmField
        var m0: o_2 = Z

        @JvmField
        val q0: Map<String, o_2> = java.util.concurrent.ConcurrentHashMap<String, o_2>().also { it["DEFAULT"] = Z }

        @JvmField
        val e = TzComparator()

        /** The identifier named [id]; "Z" and "UTC" give [m_2.w]. */
        @JvmStatic
        fun c(id: String): f_2 = if (id == "Z" || id == "UTC") m_2.w else f_2(id)
    }
}
