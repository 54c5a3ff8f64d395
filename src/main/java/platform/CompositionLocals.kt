/*
 * Declares two static composition locals with no usable default, so reading either one where no
 * provider supplies it throws IllegalStateException with that message.
 */
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import units.DensityScope
import units.Direction

/** The composition locals the host provides: its [density] and [layoutDirection]. */
object CompositionLocals {
    /**
     * Static, so a new provided value recomposes everything under the provider.
     */
    @JvmField
    val density: ProvidableCompositionLocal<DensityScope> =
        staticCompositionLocalOf { error("CompositionLocal LocalDensity not present") }

    @JvmField
    val layoutDirection: ProvidableCompositionLocal<Direction> =
        staticCompositionLocalOf { error("CompositionLocal LocalLayoutDirection not present") }
}
