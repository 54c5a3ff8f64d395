package gestures

import collections.LongSparseMap
import input.PointerInputEvent

/** The pointer changes of one input event, by pointer id, with the event they came from. */
class PointerEventResult(@JvmField val changes: LongSparseMap, @JvmField val inputEvent: PointerInputEvent)
