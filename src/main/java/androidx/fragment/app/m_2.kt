package androidx.fragment.app

import android.view.ViewGroup

/** Starts a seekable transition on a container and hands back its controller, or null. */
fun interface TransitionStarter {
    fun i(container: ViewGroup, transitionInfo: Any?): Any?
}

/**
 * A transition effect between fragments [d] and [e]. [q] is the seek controller of the running
 * transition; [r] is set when none could be created.
 */
class m_2(@JvmField val f: TransitionStarter, @JvmField val d: Any?, @JvmField val e: Any?) {
    @JvmField
    var q: Any? = null

    @JvmField
    var r = false
}

/** Completes the transition [effect] started on [container]: its controller is no longer seekable. */
class l(private val effect: m_2, private val transitionInfo: Any?, private val container: Any?) : Runnable {
    override fun run() {
        effect.q = null
    }
}
