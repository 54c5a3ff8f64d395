package app.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.composable.TrackedLambda

/**
 * Wraps a view's [original] composition: content is set once the view's lifecycle is at least
 * created, and the composition goes when it is destroyed.
 */
class CompositionHolder(@JvmField val original: Composition) : LifecycleEventObserver {
    /** What a composition is told: its content, and that it ends. */
    interface Composition {
        fun setContent(content: TrackedLambda)

        fun dispose()
    }

    @JvmField
    var disposed = false

    @JvmField
    var addedLifecycle: Lifecycle? = null

    @JvmField
    var lastContent: TrackedLambda? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!disposed) {
                disposed = true
                addedLifecycle?.removeObserver(this)
                original.dispose()
            }
        } else if (event == Lifecycle.Event.ON_CREATE && !disposed) {
            val content = lastContent ?: return
            original.setContent(TrackedLambda(ContentApplier(this, content, 1), 1330788943, true))
        }
    }
}
