// Stands in for CameraX's androidx.camera.view.PreviewView (camera-view, AAR only): the camera preview
// view, its stream states and its metering point factory.
package androidx.camera.view

import android.content.Context
import android.graphics.PointF
import android.widget.FrameLayout
import androidx.camera.core.MeteringPointFactory

/** Shows the camera preview; its [meteringPointFactory] maps view points onto the preview. */
open class PreviewView(context: Context) : FrameLayout(context) {
    /** Maps a point in this view's pixels to the preview's normalized coordinates. */
    val meteringPointFactory: MeteringPointFactory =
        object : MeteringPointFactory() {
            override fun convertPoint(x: Float, y: Float): PointF {
                val w = if (width > 0) width.toFloat() else 1f
                val h = if (height > 0) height.toFloat() else 1f
                return PointF(x / w, y / h)
            }
        }

    /** Whether the preview is showing camera frames. */
    enum class StreamState {
        IDLE,
        STREAMING,
    }
}
