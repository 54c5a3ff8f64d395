package surfacesync

/**
 * Run once a surface has joined a sync group; kind 0 is a surface view's own surface, which has
 * nothing more to do then.
 */
class SyncRunnable(private val kind: Int) : Runnable {
    override fun run() {
    }
}
