package gestures

/** Drag deltas added up until the next frame hands them on ([pending], in px). */
class DeltaAccumulator {
    var pending: Float = 0.0F

    fun add(delta: Float) {
        pending += delta
    }
}
