package graphics

/**
 * A run of glyphs: the [items] it covers, the [owner] it belongs to (or null), and its [start] and
 * [end] points, each two floats packed into one long (x in the high 32 bits).
 */
class GlyphRange(val items: List<*>, val owner: Any?, val start: Long, val end: Long)
