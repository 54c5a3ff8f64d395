package mediacommon

/** The size of the video being played, in pixels. */
class VideoSizeInfo(@JvmField val width: Int, @JvmField val height: Int)
