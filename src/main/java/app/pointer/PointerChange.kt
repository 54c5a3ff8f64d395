package app.pointer

/** One pointer's state in an event: its id and whether it is pressed. */
class PointerChange(@JvmField val id: Long, @JvmField val pressed: Boolean)
