package androidx.media3.common

/**
 * A track's format: [n] its sample MIME type, [e] its selection flags, [d] its language, [I] its
 * caption channel and [q] its initialisation data.
 */
class b_2(
    @JvmField val a: String?,
    @JvmField val l: String?,
    @JvmField val n: String?,
    @JvmField val e: Int,
    @JvmField val d: String?,
    @JvmField val I: Int,
    @JvmField val q: List<*>?,
)
