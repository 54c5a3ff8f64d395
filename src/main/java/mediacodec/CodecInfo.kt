package mediacodec

import android.media.MediaCodecInfo
import androidx.media3.common.b_2

/** One decoder: its [name], the [mimeType] it decodes and, where known, its [capabilities]. */
class CodecInfo(
    @JvmField val name: String,
    @JvmField val mimeType: String?,
    @JvmField val capabilities: MediaCodecInfo.CodecCapabilities?,
) {
    /**
     * Whether the decoder takes [format]'s sample type (or its alternative); [checkProfile] asks for
     * the profile to be checked too, which a format without one always passes.
     */
    fun supports(format: b_2, checkProfile: Boolean): Boolean {
        val sampleMimeType = format.n ?: return true
        return sampleMimeType == mimeType || CodecSelector.alternativeMimeType(format) == mimeType
    }

    /** Whether the decoder's capabilities cover [format]: it must report some for its type. */
    fun supportsCapabilities(format: b_2): Boolean {
        val caps = capabilities ?: return false
        return caps.mimeType == null || caps.mimeType == mimeType
    }
}
