package app.payload

import android.media.MediaCodecInfo

/** The device's media codecs, and which features a decoder supports or needs. */
interface CodecListProvider {
    fun codecCount(): Int

    fun codecInfoAt(index: Int): MediaCodecInfo

    /** Whether secure decoders must be asked for by name. */
    fun secureDecodersExplicit(): Boolean

    fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
