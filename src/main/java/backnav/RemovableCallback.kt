package backnav

/** A registered back callback that can take itself off. */
interface RemovableCallback {
    fun remove()
}
