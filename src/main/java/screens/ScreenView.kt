package screens

import android.content.Context
import android.widget.FrameLayout

/** A native screen of the navigation stack; [reactEventDispatcher] sends its events to JS. */
open class ScreenView(context: Context) : FrameLayout(context) {
    @JvmField
    var reactEventDispatcher: EventDispatcher? = null

    /** How active the screen is; null until its container sets it. */
    @JvmField
    var activityState: ActivityState? = null

    /** Delivers events to JS. */
    fun interface EventDispatcher {
        fun dispatchEvent(event: Any)
    }
}
