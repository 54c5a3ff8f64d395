package geometry

/** A point packed in a long: x in the high 32 bits, y in the low 32, as float bits. */
class Point(@JvmField val packed: Long)
