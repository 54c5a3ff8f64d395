package vision

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import scanning.FrameImage

/** Hands frames to the code detector that is set, if any. */
object ScannerBridge {
    /** Finds the codes in a frame; none is set in this build. */
    @JvmField var detector: ((FrameImage) -> List<Any?>)? = null

    /** A task with the codes found in [frame], or failed when there is no detector or it throws. */
    @JvmStatic
    fun processImage(frame: FrameImage): Task<*> {
        val found = detector ?: return Tasks.forException<List<Any?>>(IllegalStateException("No code detector"))
        return try {
            Tasks.forResult(found(frame))
        } catch (e: Exception) {
            Tasks.forException<List<Any?>>(e)
        }
    }
}
