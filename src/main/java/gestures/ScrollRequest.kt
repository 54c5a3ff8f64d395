package gestures

/** A pending request to scroll by [delta] px. */
class ScrollRequest(val delta: Float)
