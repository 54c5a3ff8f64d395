package helpers

/** Told whether the emoji font loaded. */
interface EmojiLoadCallback {
    fun onLoaded()

    fun onFailure(throwable: Throwable)
}
