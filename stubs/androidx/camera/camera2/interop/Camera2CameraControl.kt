// Stands in for CameraX's androidx.camera.camera2.interop.Camera2CameraControl (camera-camera2, AAR only):
// there is no camera, so switching the control on or off (e, its obfuscated step) only records it.
package androidx.camera.camera2.interop

open class Camera2CameraControl {
    var isActive = false
        private set

    companion object {
        @JvmStatic
        fun e(control: Camera2CameraControl, active: Boolean) {
            control.isActive = active
        }
    }
}
