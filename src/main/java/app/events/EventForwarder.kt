package app.events

import android.view.MotionEvent
import app.channels.BufferedChannel
import app.completion.OnCompleteHandler
import app.inapp.InAppRepository
import app.lambdas.ForwardingCallback
import app.pointer.DispatchState
import app.pointer.InteropFilter

/**
 * Hands an event on; [kind] says to whom. 2: a motion event to the interop filter [second], whose
 * answer to a down event sets the dispatch state of [first]. 15: the end of a scope's job to the
 * completion handler [first], then closes the message channel of the actor [second] and hands
 * every message left in it to the actor's undelivered-message callback.
 */
class EventForwarder(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            2 -> {
                val event = arg as MotionEvent
                val filter = second as InteropFilter
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    (first as InAppRepository).second =
                        if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    filter.onTouchEvent(event)
                }
            }
            else -> {
                val cause = arg as Throwable?
                (first as OnCompleteHandler).invoke(cause)
                val actor = second as InAppRepository
                val messages = actor.third as BufferedChannel
                messages.closeOrCancel(cause, false)
                val undelivered = actor.fourth as ForwardingCallback
                while (true) {
                    val message = messages.channel.tryReceive().getOrNull() ?: break
                    undelivered.invoke(message, cause)
                }
            }
        }
    }
}
