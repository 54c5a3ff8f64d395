package layout

import model.Size

/** The screen size the in-app view is laid out on, and the system bars' height in px. */
data class ViewCreationMeta(val densitySize: Size, val statusBarHeight: Int, val navigationBarHeight: Int, val heightPx: Int) {
    /** The screen size, under the name the nudge engine reads it by. */
    val size: Size
        get() = densitySize

    /** The screen size, under the name the rating widget reads it by. */
    val screenSize: Size
        get() = densitySize
}
