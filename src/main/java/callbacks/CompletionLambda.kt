package callbacks

import app.concurrent.FutureCompleter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * Run when [deferred] completes (kind [kind]): hands its value, its failure or its cancellation on
 * to [completer].
 */
class CompletionLambda(
    @JvmField val kind: Int,
    @JvmField val completer: FutureCompleter,
    @JvmField val deferred: Deferred<*>,
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.future.cancel(false)
            else -> completer.setException(cause)
        }
    }
}
