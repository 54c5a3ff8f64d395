package jc

/** Runs the lifecycle manager's deferred work on the main thread; kind 2 adds its process observer. */
class g_2(private val manager: h_2, private val kind: Int) : Runnable {
    override fun run() {
        manager.a()
    }
}
