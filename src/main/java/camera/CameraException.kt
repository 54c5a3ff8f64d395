package camera

/** A camera error for JS: its [domain], its [id] ("domain/id" is the code JS sees), a message and the cause. */
open class CameraException(
    val domain: String,
    val id: String,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {
    /** The code JS sees, e.g. "device/camera-already-in-use". */
    val code: String
        get() = "$domain/$id"
}

/** The system refused the camera (too many in use, restricted, or the do-not-disturb bug). */
class SystemCameraError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** The camera device is already in use. */
class DeviceInUseError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** The session failed but the camera can recover. */
class RecoverableSessionError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** The session's output/stream configurations are invalid. */
class InvalidOutputError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** The operating system restricted the camera. */
class CameraRestrictedError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** The camera HAL failed fatally. */
class FatalHalError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** Android 9's bug that keeps the camera closed while do-not-disturb is on. */
class DndBugError(domain: String, id: String, message: String, cause: Throwable?) : CameraException(domain, id, message, cause)

/** An error the camera reported with a code not known here. */
class UnknownCameraError(cause: Throwable?) :
    CameraException("unknown", "unknown", "An unknown camera error occurred. ${cause?.message}", cause)
