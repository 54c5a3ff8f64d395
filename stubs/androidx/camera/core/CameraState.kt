// Stand-in for CameraX's androidx.camera.core.CameraState (camera-core, AAR only): a camera's
// state and the error it is in, if any.
package androidx.camera.core

abstract class CameraState {
    abstract val type: Type

    abstract val error: StateError?

    enum class Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    /** An error with one of CameraX's error codes and its cause. */
    abstract class StateError {
        abstract val code: Int

        abstract val cause: Throwable?
    }
}
