package Kh

import java.io.Closeable
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.ResponseBody
import okio.BufferedSource

/** A response body: [z0] its bytes, [n] its content type, and [d] the reader made over it, once made. */
class O_2(private val body: ResponseBody) : Closeable {
    @JvmField
    var d: Reader? = null

    fun z0(): BufferedSource = body.source()

    fun n(): ContentType? = body.contentType()?.let { ContentType(it) }

    override fun close() = body.close()

    /** A content type; [a] is its charset, or [defaultValue] when it names none. */
    class ContentType(private val mediaType: okhttp3.MediaType) {
        fun a(defaultValue: Charset): Charset? = mediaType.charset(defaultValue)
    }
}
