// Stands in for Google Analytics' com.google.android.gms.measurement.internal.zzqb
// (play-services-measurement-impl AAR): a user property, its name and value.
package com.google.android.gms.measurement.internal;

public final class zzqb {
    public final String name;
    private final Object value;

    public zzqb(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** The property's value; null when the property is being removed. */
    public Object F0() {
        return value;
    }
}
