// Stands in for Firebase Performance's com.google.firebase.perf.metrics.Counter (firebase-perf AAR): a
// named count.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

/** A named count; {@code d} is the name and {@code e} the count. */
public class Counter {
    public final String d;
    public final AtomicLong e = new AtomicLong(0);

    public Counter(String name) {
        this.d = name;
    }
}
