// Stand-in for CameraX's androidx.camera.core.SurfaceRequest (camera-core, AAR only): a camera's
// request for a surface to draw into; there is no camera host, so it only records the answer.
package androidx.camera.core

class SurfaceRequest {
    /** Set once the request was told no surface will come. */
    var willNotProvide: Boolean = false
        private set

    /** Tells the camera no surface will come; false when the request was already answered. */
    fun willNotProvideSurface(): Boolean {
        if (willNotProvide) return false
        willNotProvide = true
        return true
    }
}
