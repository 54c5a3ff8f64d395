package units

/** A size packed in a long: width in the high 32 bits, height in the low 32. */
class PackedSize(@JvmField val packed: Long)
