package app.media.audio

/** How an audio track was set up: encoding, sample rate, channel mask and buffer size. */
data class TrackConfig(val encoding: Int, val sampleRate: Int, val channelMask: Int, val bufferSize: Int)
