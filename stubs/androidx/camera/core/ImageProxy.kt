// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core, AAR only): a camera image
// that must be closed to hand its buffer back.
package androidx.camera.core

interface ImageProxy : AutoCloseable {
    override fun close()
}
