package helpers

/** Told whether a sync succeeded. */
fun interface SyncCompletionListener {
    fun onComplete(success: Boolean)

    companion object {
        /** Ignores the outcome. */
        @JvmField
        val DEFAULT = SyncCompletionListener { }
    }
}
