// Stands in for CameraX's androidx.camera.view.PreviewView (camera-view AAR): the camera preview view and its stream states.
package androidx.camera.view

import android.content.Context
import android.widget.FrameLayout

open class PreviewView(context: Context) : FrameLayout(context) {
    /** Whether the preview is showing camera frames. */
    enum class StreamState {
        IDLE,
        STREAMING,
    }
}
