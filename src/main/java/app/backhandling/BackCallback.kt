package app.backhandling

/** The back callback a composable registered: whether it currently takes back gestures. */
interface BackCallback {
    val isEnabled: Boolean
}
