package app.gesture

/** A stylus pointer's tilt on each axis in degrees, with its polar angles (radians) and pressure. */
data class PointerTilt(
    val tiltX: Double,
    val tiltY: Double,
    val theta: Double,
    val phi: Double,
    val pressure: Double,
)
