// Stands in for CameraX's androidx.camera.core.CameraControl (camera-core, AAR only): there is no
// camera here, so a control only remembers the last focus and metering action it was given.
package androidx.camera.core

/** Controls a bound camera. */
open class CameraControl {
    var lastFocusMeteringAction: FocusMeteringAction? = null
        private set

    open fun startFocusAndMetering(action: FocusMeteringAction) {
        lastFocusMeteringAction = action
    }
}
