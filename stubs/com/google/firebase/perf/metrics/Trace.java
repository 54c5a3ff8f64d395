// Stands in for Firebase Performance's com.google.firebase.perf.metrics.Trace (firebase-perf AAR). The
// real trace reports its span to Firebase's servers; this one times it.
package com.google.firebase.perf.metrics;

/** A named span of time, from start to stop. */
public class Trace {
    private final String name;
    private long startNanos = -1;
    private long durationNanos = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    /** Starts the clock; a trace starts once. */
    public void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Stops the clock of a started trace; a trace stops once. */
    public void stop() {
        if (startNanos >= 0 && durationNanos < 0) {
            durationNanos = System.nanoTime() - startNanos;
        }
    }
}
