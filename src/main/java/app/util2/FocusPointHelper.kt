package app.util2

import android.content.res.Resources
import androidx.camera.core.MeteringPoint
import cf.h_2
import cf.s_2
import Ye.A_2
import Ye.P_2
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import kotlinx.coroutines.suspendCancellableCoroutine

object FocusPointHelper {

    suspend fun focusAtPoint(holder: h_2, map: ReadableMap) {
        val xPos = map.getDouble("x")
        val yPos = map.getDouble("y")

        // Without a preview view no point can be built, so P_2 is thrown.
        val currentRecorder = holder.previewView ?: throw P_2()

        // The metering point factory is used on the UI thread. Off it, the work is posted there
        // and this coroutine suspends on the continuation handed to s_2.
        val point: MeteringPoint = if (UiThreadUtil.isOnUiThread()) {
            // If we're already on the UI thread, create point directly
            val density = Resources.getSystem().displayMetrics.density
            currentRecorder.meteringPointFactory.createPoint(
                xPos.toFloat() * density,
                yPos.toFloat() * density
            )
        } else {
            // If we're not on the UI thread, post to the UI thread
            suspendCancellableCoroutine { continuation ->
                UiThreadUtil.runOnUiThread(s_2(continuation, currentRecorder, xPos, yPos))
            }
        }
        A_2.a(holder.cameraSession, point)
    }

}
