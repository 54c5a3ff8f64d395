package app.measure

import android.graphics.Insets
import androidx.compose.runtime.X0_2

/**
 * One inset kind's values: [currentValue], its largest [maximumValue], and while [animating] holds
 * true, where an animation of it started ([sourceValue]) and ends ([targetValue]), with their rulers.
 */
class InsetValues(
    @JvmField val sourceRuler: EdgeRulers,
    @JvmField val targetRuler: EdgeRulers,
    @JvmField val animating: X0_2,
) {
    @JvmField
    var currentValue: Insets = Insets.NONE

    @JvmField
    var sourceValue: Insets = Insets.NONE

    @JvmField
    var targetValue: Insets = Insets.NONE

    @JvmField
    var maximumValue: Insets = Insets.NONE
}
