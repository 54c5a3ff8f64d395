package handlers

import changes.Change

/** Handles a [Change]. */
fun interface ChangeHandler {
    fun onChange(change: Change)
}
