// Stand-in for CameraX's androidx.camera.core.processing.concurrent.DualSurfaceProcessor
// (camera-core, AAR only). There is no GL host: initialising records the range and completes.
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import app.concurrent.FutureCompleter

open class DualSurfaceProcessor {
    var dynamicRange: DynamicRange? = null
        private set

    /** The output surfaces handed to the processor. */
    val outputs: MutableList<SurfaceOutput> = mutableListOf()

    companion object {
        /** Answers [request] for an input surface: with no GL host, none will come. */
        @JvmStatic
        fun g(processor: DualSurfaceProcessor?, request: SurfaceRequest?) {
            request!!.willNotProvideSurface()
        }

        /** Takes [output] as one of [processor]'s output surfaces. */
        @JvmStatic
        fun f(processor: DualSurfaceProcessor?, output: SurfaceOutput?) {
            processor!!.outputs.add(output!!)
        }

        @JvmStatic
        fun h(processor: DualSurfaceProcessor, dynamicRange: DynamicRange, shaders: Map<*, *>, completer: FutureCompleter) {
            processor.dynamicRange = dynamicRange
            completer.set(null)
        }

        /** Releases [processor]: [releaseGl] frees its GL state, then [done] runs. */
        @JvmStatic
        fun a(processor: DualSurfaceProcessor, releaseGl: Runnable, done: Runnable) {
            releaseGl.run()
            done.run()
        }
    }
}
