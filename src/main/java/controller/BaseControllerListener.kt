package controller

import android.graphics.drawable.Animatable

/** Hears an image request's progress; every step does nothing unless overridden. */
open class BaseControllerListener {
    open fun onSubmit(id: String, callerContext: Any?) {}

    open fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {}
}
