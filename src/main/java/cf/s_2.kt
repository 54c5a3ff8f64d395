package cf

import android.content.res.Resources
import androidx.camera.core.MeteringPoint
import androidx.camera.view.PreviewView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Run on the UI thread: builds the metering point for ([x], [y]), given in dp, on [previewView]
 * and resumes [continuation] with it.
 */
class s_2(
    @JvmField val continuation: Continuation<MeteringPoint>,
    @JvmField val previewView: PreviewView,
    @JvmField val x: Double,
    @JvmField val y: Double,
) : Runnable {
    override fun run() {
        val density = Resources.getSystem().displayMetrics.density
        val point = previewView.meteringPointFactory.createPoint(x.toFloat() * density, y.toFloat() * density)
        continuation.resume(point)
    }
}
