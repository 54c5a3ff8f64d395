// Stands in for CameraX's androidx.camera.core.MeteringPoint (camera-core, AAR only).
package androidx.camera.core

/** A point to focus or meter at, in normalized (0..1) surface coordinates, with its [size]. */
class MeteringPoint(val x: Float, val y: Float, val size: Float)
