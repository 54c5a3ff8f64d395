package app.core

import app.pointer.PointerChange

/** One pointer event: the changes of every pointer down at the time. */
class PointerEvent(@JvmField val changes: List<PointerChange>)
