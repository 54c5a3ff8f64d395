// Stand-in for CameraX's androidx.camera.core.processing.DefaultSurfaceProcessor (camera-core, AAR
// only). There is no GL host: initialising records the dynamic range and completes at once.
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import app.concurrent.FutureCompleter

open class DefaultSurfaceProcessor {
    var dynamicRange: DynamicRange? = null
        private set

    companion object {
        /** Initialises [processor]'s renderer for [dynamicRange] and completes [completer]. */
        @JvmStatic
        fun d(processor: DefaultSurfaceProcessor, dynamicRange: DynamicRange, shaders: Map<*, *>, completer: FutureCompleter) {
            processor.dynamicRange = dynamicRange
            completer.set(null)
        }
    }
}
