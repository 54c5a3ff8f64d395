package connection

import java.io.Closeable
import okio.BufferedSink
import okio.BufferedSource

/** The two directions of an upgraded connection; [client] when this side opened it. */
open class Streams(val client: Boolean, val source: BufferedSource, val sink: BufferedSink) : Closeable {
    override fun close() {
        source.close()
        sink.close()
    }
}
