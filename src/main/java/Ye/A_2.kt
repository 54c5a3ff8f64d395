package Ye

import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint

/** A camera session (obfuscated name): [cameraControl] is the bound camera's control, null until one is bound. */
class A_2 {
    @JvmField
    var cameraControl: CameraControl? = null

    companion object {
        /** Focuses and meters [session]'s camera at [point]; P_2 when no camera is bound. */
        @JvmStatic
        fun a(session: A_2, point: MeteringPoint) {
            val control = session.cameraControl ?: throw P_2()
            control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        }
    }
}
