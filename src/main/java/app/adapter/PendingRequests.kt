package app.adapter

import vectors.MutableVec

/** Scroll requests waiting for their turn ([requests], oldest first). */
class PendingRequests {
    val requests = MutableVec(arrayOfNulls(16))
}
