// Stands in for Play services' com.google.android.gms.common.ConnectionResult (play-services-basement AAR).
package com.google.android.gms.common;

/** The outcome of connecting to a Play services service: [e] is the status code. */
public final class ConnectionResult {
    public final int e;

    public ConnectionResult(int statusCode) {
        this.e = statusCode;
    }

    public int getErrorCode() {
        return e;
    }
}
