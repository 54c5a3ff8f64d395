package app.callbacks

/** Told when a campaign sync the app asked for has finished. */
fun interface SyncCallback {
    fun run()
}
