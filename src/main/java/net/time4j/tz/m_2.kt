package net.time4j.tz

/** A fixed offset from UTC; [w] is UTC itself. */
class m_2 private constructor(val totalSeconds: Int) : f_2(if (totalSeconds == 0) "Z" else "UTC" + java.time.ZoneOffset.ofTotalSeconds(totalSeconds).id) {
    companion object {
        @JvmField
        val w = m_2(0)
    }
}
