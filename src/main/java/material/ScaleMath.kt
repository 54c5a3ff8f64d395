package material

import app.graphics.LayerScope

/**
 * The scale of a bottom sheet during a predictive back gesture: at full [progress] (1) it has
 * shrunk by 48 dp across and 24 dp down, or by its whole size when that is smaller.
 */
object ScaleMath {
    private const val MAX_SCALE_X_DISTANCE_DP = 48f
    private const val MAX_SCALE_Y_DISTANCE_DP = 24f

    @JvmStatic
    fun scaleX(layer: LayerScope, progress: Float): Float {
        val width = Float.fromBits((layer.size shr 32).toInt())
        if (width.isNaN() || width == 0f) return 1f
        return 1f - minOf(MAX_SCALE_X_DISTANCE_DP * layer.density, width) * progress / width
    }

    @JvmStatic
    fun scaleY(layer: LayerScope, progress: Float): Float {
        val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
        if (height.isNaN() || height == 0f) return 1f
        return 1f - minOf(MAX_SCALE_Y_DISTANCE_DP * layer.density, height) * progress / height
    }
}
