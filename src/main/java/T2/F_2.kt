package T2

import androidx.media3.common.b_2

/** One output track: its format, once given, and its samples as presentation time and bytes. */
class F_2(@JvmField val id: Int, @JvmField val type: Int) {
    @JvmField
    var format: b_2? = null

    val samples: MutableList<Pair<Long, ByteArray>> = ArrayList()

    fun sample(timeUs: Long, data: ByteArray) {
        samples.add(timeUs to data)
    }
}
