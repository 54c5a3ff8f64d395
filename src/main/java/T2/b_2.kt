package T2

import z2.o_2

/** Hands closed-caption data on to its tracks. */
object b_2 {
    /**
     * Reads the caption packets of [buffer] (a count in the low 5 bits of the first byte, then one
     * skipped byte and three bytes per packet) and gives them to each of [outputs] at [timeUs].
     */
    @JvmStatic
    fun e(timeUs: Long, buffer: o_2, outputs: Array<F_2?>) {
        val count = buffer.t() and 0x1F
        buffer.position++
        val size = minOf(count * 3, buffer.a())
        val data = buffer.readBytes(size)
        for (output in outputs) {
            output?.sample(timeUs, data)
        }
    }
}
