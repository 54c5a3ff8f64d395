// Stand-in for CameraX's androidx.camera.core.resolutionselector.ResolutionFilter (camera-core, AAR
// only).
package androidx.camera.core.resolutionselector

import android.util.Size

/** Filters and orders the sizes a camera offers, best first. */
interface ResolutionFilter {
    fun filter(supportedSizes: List<Size>, rotationDegrees: Int): List<Size>
}
