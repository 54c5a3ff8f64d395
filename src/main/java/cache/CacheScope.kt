package cache

import androidx.compose.ui.unit.LayoutDirection

/**
 * Builds a draw whose objects are kept until the size or layout direction ([params]) changes;
 * [onDraw] sets what each draw does.
 */
class CacheScope(@JvmField val params: Params) {
    /** The size (packed) and layout direction the cache was built for. */
    class Params(private val packedSize: Long, @JvmField val layoutDirection: LayoutDirection) {
        fun size(): Long = packedSize
    }

    var drawBlock: DrawBlock? = null
        private set

    fun onDraw(block: DrawBlock): DrawBlock {
        drawBlock = block
        return block
    }
}
