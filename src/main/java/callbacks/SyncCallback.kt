package callbacks

/** Told once a surface has joined its sync group, before the frame that applies it is drawn. */
fun interface SyncCallback {
    fun run()
}
