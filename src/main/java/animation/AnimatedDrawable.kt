package animation

import android.graphics.drawable.Drawable

/** A drawable that shows how long its image took to load ([elapsedMillis]). */
abstract class AnimatedDrawable : Drawable() {
    var elapsedMillis: Long = -1
}
