package mediacodec

import androidx.media3.common.b_2

object CodecSelector {
    /**
     * The other sample type a decoder may take for [format]: E-AC-3 for E-AC-3 JOC audio. Null for
     * every other type.
     */
    @JvmStatic
    fun alternativeMimeType(format: b_2): String? =
        if (format.n == "audio/eac3-joc") "audio/eac3" else null
}
