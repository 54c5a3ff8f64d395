package camera

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import bridge.EventDispatcher
import com.facebook.react.uimanager.UIManagerHelper
import events.CameraEvent

/** The native camera view React Native shows; its preview start and stop go to JS as events. */
class CameraViewHolder(context: Context) : FrameLayout(context) {
    /** The view the camera session and the code scanner report to: this one. */
    val view: CameraViewHolder
        get() = this

    /** Tells JS the camera failed with [error]. */
    fun onError(error: CameraException) {
        Log.e("CameraView", "invokeOnError(${error.code})", error)
        EventDispatcher.dispatch(this, CameraEvent(UIManagerHelper.getSurfaceId(this), id, 18))
    }
}
