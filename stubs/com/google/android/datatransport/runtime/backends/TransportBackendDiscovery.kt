// Stands in for Firebase transport's TransportBackendDiscovery service (transport-runtime AAR): the
// service whose manifest metadata names the transport backends.
package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TransportBackendDiscovery : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
