// Stand-in for CameraX's androidx.camera.core.processing.InternalImageProcessor (camera-core, AAR
// only): runs the app's ImageProcessor and completes the future the capture pipeline waits on.
package androidx.camera.core.processing

import androidx.camera.core.ImageProcessor
import app.concurrent.FutureCompleter

class InternalImageProcessor(val imageProcessor: ImageProcessor) {
    companion object {
        /** Processes [request] with [processor]'s image processor; a failure completes [completer] exceptionally. */
        @JvmStatic
        fun b(processor: InternalImageProcessor?, request: ImageProcessor.Request?, completer: FutureCompleter?) {
            try {
                completer!!.set(processor!!.imageProcessor.process(request!!))
            } catch (e: Exception) {
                completer!!.setException(e)
            }
        }
    }
}
