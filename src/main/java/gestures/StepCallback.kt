package gestures

/** Told the distance of each animation step. */
fun interface StepCallback {
    fun onStep(delta: Float)
}
