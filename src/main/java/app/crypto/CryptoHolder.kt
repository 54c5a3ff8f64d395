package app.crypto

import android.media.MediaCodec

/** The encryption data of one input sample; [info] is the platform's form of it. */
class CryptoHolder {
    val info: Any = MediaCodec.CryptoInfo()
}
