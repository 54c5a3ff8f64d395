package units

/** An offset packed in a long: x in the high 32 bits, y in the low 32. */
class PackedOffset(@JvmField val packed: Long)
