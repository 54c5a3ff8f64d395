// Stand-in for CameraX's androidx.camera.core.DynamicRange (camera-core, AAR only): the colour
// range a stream is encoded with.
package androidx.camera.core

class DynamicRange(val encoding: Int, val bitDepth: Int) {
    companion object {
        @JvmField
        val SDR = DynamicRange(1, 8)
    }
}
