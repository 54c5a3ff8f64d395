package screens

/** A screen view that lays itself out again when asked (TaskRunnable kind 16). */
fun interface ViewRefresher {
    fun refresh()
}
