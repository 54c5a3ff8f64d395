// Stands in for Firebase Performance's com.google.firebase.perf.util.Timer (firebase-perf AAR): a point
// in time, in microseconds.
package com.google.firebase.perf.util;

/** A point in time; {@code d} is its time in microseconds. */
public class Timer {
    public final long d;

    public Timer(long micros) {
        this.d = micros;
    }

    /** The microseconds from this time to {@code end}. */
    public long b(Timer end) {
        return end.d - d;
    }
}
