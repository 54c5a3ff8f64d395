package app.graphics

/**
 * The properties a graphics layer block sets: scale, alpha and transform origin, over a layer of
 * [size] (float width and height packed high and low) at [density] pixels per dp.
 */
class LayerScope(@JvmField val size: Long, @JvmField val density: Float) {
    var scaleX = 1f
        private set
    var scaleY = 1f
        private set
    var alpha = 1f
        private set

    /** The origin of scaling, as fractions of the size packed like it; centred by default. */
    var transformOrigin: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xffffffffL)
        private set

    fun setScaleX(value: Float) {
        scaleX = value
    }

    fun setScaleY(value: Float) {
        scaleY = value
    }

    fun setTransformOrigin(origin: Long) {
        transformOrigin = origin
    }

    fun setAlpha(value: Float) {
        alpha = value
    }

    /** Sets the transform origin, packed like [transformOrigin]. */
    fun setOrigin(origin: Long) {
        transformOrigin = origin
    }
}
