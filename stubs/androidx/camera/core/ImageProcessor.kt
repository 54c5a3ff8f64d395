// Stand-in for CameraX's androidx.camera.core.ImageProcessor (camera-core, AAR only): a
// post-processing step that turns a captured image into another.
package androidx.camera.core

interface ImageProcessor {
    /** The image to process. */
    interface Request

    /** The processed image. */
    interface Response

    fun process(request: Request): Response
}
