// Stands in for CameraX's androidx.camera.core.FocusMeteringAction (camera-core, AAR only).
package androidx.camera.core

/** Focus and metering to run at the given points. */
class FocusMeteringAction private constructor(val points: List<MeteringPoint>) {
    class Builder(point: MeteringPoint) {
        private val points = mutableListOf(point)

        fun build(): FocusMeteringAction = FocusMeteringAction(points.toList())
    }
}
