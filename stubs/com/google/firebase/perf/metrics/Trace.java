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

    private final java.util.Map<String, Counter> counters = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.List<Trace> subtraces = new java.util.ArrayList<>();
    private final java.util.List<com.google.firebase.perf.session.PerfSession> sessions = new java.util.ArrayList<>();
    private final java.util.Map<String, String> attributes = new java.util.concurrent.ConcurrentHashMap<>();

    /** The trace's name. */
    public String getV() {
        return name;
    }

    /** When the trace started, in microseconds. */
    public com.google.firebase.perf.util.Timer getM0() {
        return new com.google.firebase.perf.util.Timer(startNanos / 1000);
    }

    /** When the trace stopped, in microseconds. */
    public com.google.firebase.perf.util.Timer getN0() {
        return new com.google.firebase.perf.util.Timer((startNanos + durationNanos) / 1000);
    }

    /** The counters by name. */
    public java.util.Map<String, Counter> getW() {
        return counters;
    }

    /** The subtraces. */
    public final java.util.List<Trace> X = subtraces;

    /** The sessions the trace ran in; lock on the list to read it. */
    public java.util.List<com.google.firebase.perf.session.PerfSession> getY() {
        return sessions;
    }

    /** The custom attributes. */
    public java.util.Map<String, String> getAttributes() {
        return new java.util.HashMap<>(attributes);
    }
}
