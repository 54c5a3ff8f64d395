// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf AAR):
// opens a URL's stream; no network metrics are recorded here.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL

object FirebasePerfUrlConnection {
    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
