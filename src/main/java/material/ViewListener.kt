package material

import android.view.View
import android.view.ViewTreeObserver

/**
 * Calls [callback] on each global layout of [view]'s window while the view is attached (the
 * keyboard showing or hiding lays the window out again); [dispose] stops listening.
 */
class ViewListener(private val view: View, private val callback: () -> Unit) :
    View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    private var registered = false

    init {
        view.addOnAttachStateChangeListener(this)
        if (view.isAttachedToWindow) register()
    }

    override fun onViewAttachedToWindow(v: View) = register()

    override fun onViewDetachedFromWindow(v: View) = unregister()

    override fun onGlobalLayout() = callback()

    fun dispose() {
        unregister()
        view.removeOnAttachStateChangeListener(this)
    }

    private fun register() {
        if (!registered) {
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
            registered = true
        }
    }

    private fun unregister() {
        if (registered) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            registered = false
        }
    }
}
