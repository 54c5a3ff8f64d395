package F2

import a0.n_2
import z2.d_2

/** Runs on [dispatcher]'s thread; kind 9 hands [cue] to its listener. */
class k(private val dispatcher: n_2, private val cue: l, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (dispatcher.i as d_2<l>).accept(cue)
    }
}
