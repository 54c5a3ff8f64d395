package net.time4j.tz

/** A source of time-zone data: [a] the zone ids it knows, [b] its alias ids mapped to zone ids. */
interface o_2 {
    fun a(): Set<String>

    fun b(): Map<String, String>
}
