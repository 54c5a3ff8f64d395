package image.timing

import animation.AnimatedDrawable
import android.graphics.drawable.Animatable
import controller.BaseControllerListener

/**
 * Stores on the drawable the time between submitting the image request and
 * the final image being set, then redraws it.
 */
class AnimatedDrawableTimer(val drawable: AnimatedDrawable) : BaseControllerListener() {
    /**
     * Stays -1 until onSubmit runs. If the final image arrives first, elapsedMillis becomes the
     * current time plus one rather than a duration.
     */
    var submitTimeMillis: Long = -1

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        val now = System.currentTimeMillis()
        drawable.elapsedMillis = now - submitTimeMillis
        drawable.invalidateSelf()
    }

    override fun onSubmit(id: String, callerContext: Any?) {
        submitTimeMillis = System.currentTimeMillis()
    }
}
