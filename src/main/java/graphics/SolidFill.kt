package graphics

/** A fill of one packed [color]. */
class SolidFill(@JvmField val color: Long)
