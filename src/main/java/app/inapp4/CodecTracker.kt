package app.inapp4

/** The codecs the loudness controller manages; [loudnessController] is null when none exists. */
class CodecTracker(val loudnessController: Any?) {
    val codecs: Any = HashSet<Any?>()

    /** Stops managing [codec]. */
    fun removeCodec(codec: Any) {
        @Suppress("UNCHECKED_CAST")
        if ((codecs as HashSet<Any?>).remove(codec) && loudnessController is android.media.LoudnessCodecController) {
            loudnessController.removeMediaCodec(codec as android.media.MediaCodec)
        }
    }
}
