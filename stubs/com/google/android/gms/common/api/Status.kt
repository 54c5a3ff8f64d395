// Stands in for Google Play services' com.google.android.gms.common.api.Status (play-services-basement AAR).
package com.google.android.gms.common.api

/** The outcome of a Play services call: a status code (0 success) and an optional message. */
class Status(val statusCode: Int, val statusMessage: String? = null) {
    val isSuccess: Boolean
        get() = statusCode <= 0

    override fun toString(): String = "Status{statusCode=$statusCode, message=$statusMessage}"
}
