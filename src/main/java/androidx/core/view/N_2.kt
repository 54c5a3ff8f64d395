package androidx.core.view

import android.view.View

/**
 * View helpers over the platform's window-insets calls, with insets wrapped as [I0_2].
 */
object N_2 {

    /**
     * Sets [listener] to hear the insets dispatched to [view]; null restores the view's own
     * handling.
     */
    @JvmStatic
    fun m(view: View, listener: OnApplyWindowInsetsListener?) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null)
            return
        }
        view.setOnApplyWindowInsetsListener { target, insets ->
            listener.onApplyWindowInsets(target, I0_2.h(target, insets)).a.insets
        }
    }

    /**
     * Lets [view] apply [insets] itself, as it would without a listener, and wraps what it
     * leaves over.
     */
    @JvmStatic
    fun j(view: View, insets: I0_2): I0_2 = I0_2.h(view, view.onApplyWindowInsets(insets.a.insets))

    /** The transition name of [view], or null. */
    @JvmStatic
    fun f(view: View): String? = view.transitionName
}
