package tasks

import snapshot.ChangeObserver

/** A task of a given [kind]; kind 24 drains a change observer's pending sets. */
class SwitchTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        if (kind == 24) {
            (target as ChangeObserver).drain()
        }
    }
}
