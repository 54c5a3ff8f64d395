package input

import pointer.PointerEventData

/** One platform input event as pointer data: every pointer it reports, at [uptime]. */
class PointerInputEvent(@JvmField val uptime: Long, @JvmField val pointers: List<PointerEventData>)
