package layoutmod

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.core.view.I0_2
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * The window insets the views holding it last received ([insets]); [attachCount] counts the
 * views [insetsListener] is installed on.
 */
class InsetsHolder {
    var attachCount: Int = 0

    var insets: I0_2? = null
        private set

    val insetsListener = InsetsListener(this)

    /** Keeps the insets a view receives, and asks for them again when a view is attached. */
    class InsetsListener(private val holder: InsetsHolder) :
        WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP),
        OnApplyWindowInsetsListener,
        View.OnAttachStateChangeListener {
        override fun onApplyWindowInsets(view: View, insets: I0_2): I0_2 {
            holder.insets = insets
            return insets
        }

        override fun onViewAttachedToWindow(view: View) {
            view.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(view: View) {}

        override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets = insets
    }
}
