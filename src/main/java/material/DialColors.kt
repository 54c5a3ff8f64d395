package material

/** A clock dial's colours, packed: the selector and the content over it. */
class DialColors(@JvmField val selectorColor: Long, @JvmField val selectedContentColor: Long)
