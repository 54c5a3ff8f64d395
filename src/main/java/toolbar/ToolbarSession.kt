package toolbar

/** One request to show the text toolbar; closing it tells its owner the toolbar is gone. */
class ToolbarSession(private val onClose: () -> Unit) {
    var isClosed = false
        private set

    fun close() {
        if (isClosed) return
        isClosed = true
        onClose()
    }
}
