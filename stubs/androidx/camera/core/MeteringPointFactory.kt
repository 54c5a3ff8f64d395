// Stands in for CameraX's androidx.camera.core.MeteringPointFactory (camera-core, AAR only).
package androidx.camera.core

import android.graphics.PointF

/** Turns points of a view or surface into normalized [MeteringPoint]s. */
abstract class MeteringPointFactory {
    /** Maps ([x], [y]) to normalized (0..1) coordinates. */
    protected abstract fun convertPoint(x: Float, y: Float): PointF

    fun createPoint(x: Float, y: Float): MeteringPoint {
        val point = convertPoint(x, y)
        return MeteringPoint(point.x, point.y, DEFAULT_POINT_SIZE)
    }

    companion object {
        const val DEFAULT_POINT_SIZE = 0.15f
    }
}
