package app.requests

/** A load a request tracker follows; clear stops it and frees what it holds. */
interface TrackedRequest {
    fun clear()
}
