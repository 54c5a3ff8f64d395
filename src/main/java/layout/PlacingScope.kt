package layout

import R0.t_2

/** The scope a measured pass is placed in by its parent. */
class PlacingScope {
    companion object {
        /** Places [placeable] at [position] (x and y, high and low 32 bits) in [scope]'s parent. */
        @JvmStatic
        fun place(scope: PlacingScope, placeable: t_2, position: Long) {
            placeable.position = position
        }
    }
}
