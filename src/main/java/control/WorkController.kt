package control

import work.WorkToken

/** Starts and stops scheduled work. */
fun interface WorkController {
    /** Stops the work [token] started, for [reason]. */
    fun stopWork(token: WorkToken, reason: Int)
}
