// Stands in for Google Analytics' com.google.android.gms.measurement.internal.zzr
// (play-services-measurement-impl AAR): the app's identity as sent with its events.
package com.google.android.gms.measurement.internal;

public final class zzr {
    public final String packageName;
    public final String googleAppId;

    public zzr(String packageName, String googleAppId) {
        this.packageName = packageName;
        this.googleAppId = googleAppId;
    }
}
