package pointer

/** What is kept of a pressed pointer for the next event: when, where on screen, and pressed. */
class PointerSnapshot(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)
