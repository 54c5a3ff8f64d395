package helpers

import android.net.Uri

object UriBuilders {
    /** [base] with each of [segments] appended as an encoded path. */
    @JvmStatic
    fun withPath(base: Uri, segments: Array<String>): Uri {
        val builder = base.buildUpon()
        for (segment in segments) {
            builder.appendEncodedPath(segment)
        }
        return builder.build()
    }
}
