// Stands in for CameraX's androidx.camera.core.processing.SurfaceEdge (camera-core, AAR only): an
// output surface of a processing node; there is no camera, so it records whether it was set up.
package androidx.camera.core.processing

open class SurfaceEdge {
    @Volatile
    var isConnected = false
}
