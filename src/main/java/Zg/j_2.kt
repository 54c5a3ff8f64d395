package Zg

import kotlinx.coroutines.channels.Channel

/** A channel (obfuscated name); [l] offers a value without waiting. */
class j_2(private val channel: Channel<Any?>) {
    /** Offers [element]; the result tells whether it was taken. */
    fun l(element: Any?): Any? = channel.trySend(element)
}
