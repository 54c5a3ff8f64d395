// Stands in for Play services' com.google.android.gms.common.internal.TelemetryData (play-services-base
// AAR): the telemetry a client logs, as a parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Telemetry of one API: its code and the method invocations. */
public class TelemetryData implements Parcelable {
    public final int apiCode;

    public TelemetryData(int apiCode) {
        this.apiCode = apiCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apiCode);
    }
}
