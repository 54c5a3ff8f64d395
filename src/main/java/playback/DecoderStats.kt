package playback

/** What one decoder did: buffers dropped and buffers rendered. */
class DecoderStats {
    @JvmField var droppedCount: Int = 0

    @JvmField var renderedCount: Int = 0
}
