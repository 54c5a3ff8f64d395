package tracing

import com.belnerex.FirebaseModule
import com.google.firebase.perf.metrics.Trace

/** Starts the Firebase Performance traces JS asks for. */
object TraceFactory {

    /** Starts a trace named [name] and keeps it in FirebaseModule.traces under [key], where stopTrace looks. */
    @JvmStatic
    fun begin(name: String, key: String) {
        val trace = Trace.create(name)
        trace.start()
        FirebaseModule.traces[key] = trace
    }
}
