package app.backhandling

import app.backcallbacks.BackCallback
import app.channels.BufferedChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * What a back gesture's coroutine runs: it hands [onBack] the flow of the gesture's progress
 * events (the channel in [holder]'s public field `primary`, a sentry.envelope.TypedHolder, read
 * reflectively) and checks that [onBack] collected it to the end.
 */
class BackLaunchBlock(
    val callback: BackCallback?,
    val onBack: Function2<Any?, Any?, Any?>?,
    val holder: Any,
    val continuation: Continuation<*>?
) {
    suspend fun invoke(scope: CoroutineScope) {
        val channel = holder.javaClass.getField("primary").get(holder) as BufferedChannel
        var completed = false
        val progress = channel.channel.consumeAsFlow().onCompletion { completed = true }
        val block = onBack ?: return
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(progress, cont) }
        check(completed) { "You must collect the progress flow" }
    }
}
