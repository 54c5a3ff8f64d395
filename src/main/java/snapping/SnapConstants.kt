package snapping

/** Snapping's defaults. */
object SnapConstants {
    /** How far, as a fraction of a page, a page must be scrolled before it snaps on to the next one. */
    @JvmField
    val defaultThreshold = 0.5f
}
