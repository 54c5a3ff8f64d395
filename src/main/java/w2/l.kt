package w2

import androidx.media3.common.b_2

/**
 * Builds a [b_2]: [a] the id, [l] the container and [m] the sample MIME type, [e] the selection
 * flags, [d] the language, [H] the caption channel, [p] the initialisation data.
 */
class l {
    @JvmField var a: String? = null
    @JvmField var l: String? = null
    @JvmField var m: String? = null
    @JvmField var e: Int = 0
    @JvmField var d: String? = null
    @JvmField var H: Int = -1
    @JvmField var p: List<*>? = null

    fun build(): b_2 = b_2(a, l, m, e, d, H, p)
}
