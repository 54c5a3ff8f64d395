package snapping

/** Where a page rests once snapped: at [fraction] of the viewport (0 its start). */
class SnapPositionSpec(@JvmField val fraction: Float) {
    companion object {
        /** At the viewport's start. */
        @JvmField
        val defaultPosition = SnapPositionSpec(0f)
    }
}
