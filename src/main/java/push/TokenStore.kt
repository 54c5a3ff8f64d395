package push

/** Keeps the push token and hands it to [listener] when told to publish it. */
class TokenStore(@JvmField val listener: ((String?) -> Unit)?) {
    /** Gives the stored token to the listener. */
    fun publishToken() {
        listener?.invoke(token)
    }

    companion object {
        @JvmStatic
        var token: String? = null
    }
}
