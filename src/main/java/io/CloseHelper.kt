package io

import java.io.Closeable
import java.io.IOException

/** Closes resources. */
object CloseHelper {
    /** Closes [closeable] when it is not null; a failure to close is passed on. */
    @JvmStatic
    @Throws(IOException::class)
    fun close(closeable: Closeable?) {
        closeable?.close()
    }
}
