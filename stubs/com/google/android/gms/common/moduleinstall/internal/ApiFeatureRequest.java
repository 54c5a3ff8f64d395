// Stands in for Play services' com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
// (play-services-base AAR): the optional modules a request asks for, as a parcel.
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** The features asked for, by name. */
public class ApiFeatureRequest implements Parcelable {
    public final List<String> features;

    public ApiFeatureRequest(List<String> features) {
        this.features = features;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(features);
    }
}
