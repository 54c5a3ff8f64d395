package app.tokens

import app.shapes.CornerRadius
import app.shapes.RoundedShape

/**
 * The theme's corner shapes, smallest to largest: 4, 8, 12, 16, 20, 28, 32 and 48 dp on every
 * corner. [defaultCorner] is the square (0 dp) corner put in where a derived shape drops a rounding.
 */
object ShapeTokens {
    @JvmField
    val titleLarge = rounded(4f)

    @JvmField
    val titleMedium = rounded(8f)

    @JvmField
    val titleSmall = rounded(12f)

    @JvmField
    val bodyLarge = rounded(16f)

    @JvmField
    val bodyMedium = rounded(20f)

    @JvmField
    val bodySmall = rounded(28f)

    @JvmField
    val labelLarge = rounded(32f)

    @JvmField
    val labelSmall = rounded(48f)

    @JvmField
    val defaultCorner = CornerRadius(0f)

    private fun rounded(dp: Float): RoundedShape {
        val corner = CornerRadius(dp)
        return RoundedShape(corner, corner, corner, corner)
    }
}
