package app.status

import com.google.android.gms.common.api.Status

/** A failure carrying the Play services [status]. */
class StatusResult(val status: Status) : Exception(status.statusMessage ?: "Status code ${status.statusCode}")
