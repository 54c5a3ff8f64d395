package gestures

/** How far a drag moved since the last event, as a packed offset (see geometry.OffsetMath). */
class DragDelta(val offset: Long)
