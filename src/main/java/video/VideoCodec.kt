package video

/** The codec a recording's video is encoded with, by MIME type. */
class VideoCodec(val mimeType: String)
