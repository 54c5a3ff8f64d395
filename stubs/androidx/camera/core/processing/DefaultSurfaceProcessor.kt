// Stand-in for CameraX's androidx.camera.core.processing.DefaultSurfaceProcessor (camera-core, AAR
// only). There is no GL host: initialising records the dynamic range and completes at once.
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import app.concurrent.FutureCompleter

open class DefaultSurfaceProcessor {
    var dynamicRange: DynamicRange? = null
        private set

    /** Set once the processor is released; work handed to it after that is refused. */
    @Volatile
    var isReleased = false

    companion object {
        /** Runs [task], or [onFailure] instead when [processor] has been released. */
        @JvmStatic
        fun m(processor: DefaultSurfaceProcessor?, task: Runnable?, onFailure: Runnable?) {
            if (processor!!.isReleased) {
                onFailure!!.run()
            } else {
                task!!.run()
            }
        }

        /** Initialises [processor]'s renderer for [dynamicRange] and completes [completer]. */
        @JvmStatic
        fun d(processor: DefaultSurfaceProcessor, dynamicRange: DynamicRange, shaders: Map<*, *>, completer: FutureCompleter) {
            processor.dynamicRange = dynamicRange
            completer.set(null)
        }
    }
}
