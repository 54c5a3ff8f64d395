package app.draw

import android.view.View
import android.view.ViewTreeObserver
import io.sentry.android.core.M_2

/** Runs a callback once, on a view's next draw. */
object DrawObserver {
    /**
     * [callback] runs on [view]'s next draw and the listener removes itself; [buildInfo] says which
     * Android the app runs on.
     */
    @JvmStatic
    fun observeNextDraw(view: View, callback: Runnable, buildInfo: M_2) {
        val listener = object : ViewTreeObserver.OnDrawListener {
            private var done = false

            override fun onDraw() {
                if (done) return
                done = true
                view.post {
                    view.viewTreeObserver.removeOnDrawListener(this)
                }
                callback.run()
            }
        }
        view.viewTreeObserver.addOnDrawListener(listener)
    }
}
