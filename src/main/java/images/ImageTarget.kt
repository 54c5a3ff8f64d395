package images

import android.graphics.drawable.Drawable

/** Where a loaded image goes: told when the load starts, fails and succeeds. */
interface ImageTarget {
    fun onStart(drawable: Drawable?)

    fun onError(drawable: Drawable?)

    fun onSuccess(drawable: Drawable)
}
