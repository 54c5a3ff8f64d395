package app.codec

import android.media.MediaCodec
import app.frame.FrameListener

/** Passes the platform's frame-rendered calls on to [listener], naming [owner] as the codec. */
class FrameListenerAdapter(val owner: Any, val listener: FrameListener, val kind: Int) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(owner, presentationTimeUs, nanoTime)
    }
}
