// Stand-in for CameraX's androidx.camera.core.processing.concurrent.DualSurfaceProcessor
// (camera-core, AAR only). There is no GL host: initialising records the range and completes.
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange
import app.concurrent.FutureCompleter

open class DualSurfaceProcessor {
    var dynamicRange: DynamicRange? = null
        private set

    companion object {
        @JvmStatic
        fun h(processor: DualSurfaceProcessor, dynamicRange: DynamicRange, shaders: Map<*, *>, completer: FutureCompleter) {
            processor.dynamicRange = dynamicRange
            completer.set(null)
        }
    }
}
