// Stands in for Google Analytics' com.google.android.gms.internal.measurement.zzdb
// (play-services-measurement-base AAR): the parameters the measurement SDK is initialized with.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzdb {
    /** The id of these parameters. */
    public final long d;
    /** Extra values, such as "runtime_google_app_id"; may be null. */
    public final Bundle v;

    public zzdb(long d, Bundle v) {
        this.d = d;
        this.v = v;
    }
}
