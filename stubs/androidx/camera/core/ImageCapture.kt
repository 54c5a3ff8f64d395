// Stand-in for CameraX's androidx.camera.core.ImageCapture (camera-core, AAR only). There is no
// camera host: a capture reports an error to its callback on the given executor.
package androidx.camera.core

import java.io.File
import java.util.concurrent.Executor

open class ImageCapture {
    /** Where a captured picture is written. */
    class OutputFileOptions(val file: File?)

    interface OnImageSavedCallback {
        fun onImageSaved(output: Any?)

        fun onError(exception: Exception)
    }

    open fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute { callback.onError(IllegalStateException("No camera is available")) }
    }

    /** Takes a RAW and a processed picture at once, written to [rawOptions] and [nonRawOptions]. */
    open fun takePicture(
        rawOptions: OutputFileOptions,
        nonRawOptions: OutputFileOptions,
        executor: Executor,
        callback: OnImageSavedCallback,
    ) {
        executor.execute { callback.onError(IllegalStateException("No camera is available")) }
    }

    companion object {
        /** Runs [ImageCapture.takePicture] on [capture], as CameraX's posted task does. */
        @JvmStatic
        fun f(capture: ImageCapture, options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) =
            capture.takePicture(options, executor, callback)

        /** Runs the two-output [ImageCapture.takePicture] on [capture], as CameraX's posted task does. */
        @JvmStatic
        fun c(
            capture: ImageCapture,
            rawOptions: OutputFileOptions,
            nonRawOptions: OutputFileOptions,
            executor: Executor,
            callback: OnImageSavedCallback,
        ) = capture.takePicture(rawOptions, nonRawOptions, executor, callback)
    }
}
