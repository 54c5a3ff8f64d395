package requests

import okhttp3.Request

/** Builds a GET request; [kind] tells which caller made it. An invalid URL throws IllegalArgumentException. */
class RequestBuilder(val kind: Int) {
    private val builder = Request.Builder()

    fun setUrl(url: String) {
        builder.url(url)
    }

    fun build(): Request = builder.build()
}
