// Stands in for Google Analytics' com.google.android.gms.measurement.internal.zzah
// (play-services-measurement-impl AAR): a conditional user property set for one app.
package com.google.android.gms.measurement.internal;

public final class zzah {
    /** The app id the property belongs to. */
    public final String d;
    /** The property itself. */
    public final zzqb i;

    public zzah(String d, zzqb i) {
        this.d = d;
        this.i = i;
    }
}
