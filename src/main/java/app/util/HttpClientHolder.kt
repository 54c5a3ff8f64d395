package app.util

import http.ClientConfig
import http.SharedClient
import java.util.concurrent.TimeUnit

/** Holds the HTTP client the app shares, once one is made. */
object HttpClientHolder {
    @JvmField
    var client: SharedClient? = null

    /** A configuration without timeouts: calls wait as long as the server takes. */
    @JvmStatic
    fun createConfig(): ClientConfig = ClientConfig()
        .connectTimeout(0, TimeUnit.MILLISECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
}
