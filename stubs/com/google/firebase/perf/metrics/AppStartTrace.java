// Stands in for Firebase Performance's com.google.firebase.perf.metrics.AppStartTrace (firebase-perf AAR): the
// app-start trace, here only the transport `e` its metrics are sent through.
package com.google.firebase.perf.metrics;

import perftransport.PerfTransport;

/** Traces the app's start; its metrics go out through {@link #e}. */
public class AppStartTrace {
    public final PerfTransport e;

    public AppStartTrace(PerfTransport e) {
        this.e = e;
    }
}
