/*
 * Declares the calls the player makes on a media codec: input and output buffers are taken by
 * index, filled or read, then queued or released, and the codec's output surface, frame-rendered
 * listener, parameters and scaling mode can be changed, flushed or released.
 */
package app.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import app.crypto.CryptoHolder
import app.frame.FrameListener
import java.nio.ByteBuffer

/** A media codec as the player drives it. */
interface CodecApi {
    fun dequeueInputBufferIndex(): Int

    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int

    fun getOutputFormat(): MediaFormat

    fun getInputBufferAt(index: Int): ByteBuffer?

    fun getOutputBufferAt(index: Int): ByteBuffer?

    fun queueInput(index: Int, size: Int, flags: Int, presentationTimeUs: Long)

    /**
     * Unlike queueInput, takes the crypto data in cryptoHolder and no size or flags.
     */
    fun queueSecureInput(index: Int, cryptoHolder: CryptoHolder, presentationTimeUs: Long, x: Int)

    fun releaseOutputBuffer2(index: Int)

    /**
     * Unlike releaseOutputBuffer2, passes a render timestamp with the index.
     */
    fun releaseOutputBufferAt(index: Int, renderTimestampNs: Long)

    fun flush()

    fun release()

    fun setFrameRenderedListener(listener: FrameListener, handler: Handler?)

    fun setOutputSurface(surface: Surface)

    fun detachOutputSurface()

    fun setParameters(bundle: Bundle)

    fun setVideoScalingMode(mode: Int)
}
