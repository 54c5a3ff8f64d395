// Stand-in for CameraX's androidx.camera.core.SurfaceOutput (camera-core, AAR only): an output
// surface handed to a surface processor, closed when it is no longer drawn into.
package androidx.camera.core

interface SurfaceOutput {
    fun close()
}
