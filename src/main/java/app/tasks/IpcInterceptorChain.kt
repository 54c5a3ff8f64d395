/*
 * Packs several unrelated roles into one class: four untyped slots (primary, count, secondary,
 * tertiary) are filled differently by each constructor, and each method casts them back, so a
 * method only works on an instance built for it. In the interceptor-chain role, proceed hands each
 * Interceptor a fresh chain one position further. When the list runs out, proceed returns the
 * request's response or a -100 failure. In the messenger-client role, a lazily built singleton
 * sends requests through a Connection and replaces that Connection when a send is refused. Other
 * methods combine futures, release a reference-counted HandlerThread and bucket latencies.
 */
package app.tasks

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.SparseIntArray
import app.chain.ChainTable
import kotlinx.coroutines.channels.BufferOverflow
import app.media.Checks as Assertions
import tasks.ResultTask as CompletionTask
import app.core.InterceptorRequest
import app.core.QuerySelection
import app.flows.SourceFlow
import executors.ImmediateExecutor as DirectExecutor
import app.futures.FutureProvider
import app.futures.FutureUtils
import app.interceptor.Interceptor
import app.logging.Logger
import app.network.DelegateAdapter
import app.network.ResponseFailure
import sdk.SdkInstance
import app.threads.NamedThreadFactory
import com.google.android.gms.internal.measurement.M_2
import com.google.android.gms.internal.measurement.N7
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext

class IpcInterceptorChain : FutureProvider {
    /**
     * Holds the projection, the interceptor list, the source flow, the object call reads, the lock
     * release synchronizes on, or the singleton's application context, depending on the
     * constructor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the query limit, the chain position, the third constructor's count, the number of
     * futures call checks, or the reference count release decrements.
     */
    @JvmField
    var count: Int = 0

    /**
     * Holds the selection, the current InterceptorRequest, the overflow policy, call's seed value,
     * or the singleton's scheduled executor; release clears it when the thread quits.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds the resolved sort order, the SdkInstance, the coroutine context, call's future list, a
     * HandlerThread for release, or the current Connection for enqueue.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Bit 0x10 of [mask] leaves [sortOrder] at null, bit 0x20 leaves [limit] at -1.
     */
    constructor(projection: Array<String>, selection: QuerySelection?, sortOrder: String?, limit: Int, mask: Int) {
        // Example: mask 0x30 gives a null sort order and a limit of -1, while mask 0 keeps both
        // passed values.
        val resolvedSortOrder = if ((mask and 0x10) != 0) null else sortOrder
        val resolvedLimit = if ((mask and 0x20) != 0) -1 else limit
        this.primary = projection
        this.secondary = selection
        this.tertiary = resolvedSortOrder
        this.count = resolvedLimit
    }

    /**
     * Each link stores its position in count; proceed builds the next link with position + 1 and
     * passes the same list and SdkInstance along.
     */
    constructor(count: Int, interceptors: List<*>, interceptorRequest: InterceptorRequest, sdkInstance: SdkInstance) {
        this.count = count
        this.primary = interceptors
        this.secondary = interceptorRequest
        this.tertiary = sdkInstance
    }

    constructor(count: Int, overflow: BufferOverflow?, flow: SourceFlow?, context: CoroutineContext?) {
        this.primary = flow
        this.count = count
        this.secondary = overflow
        this.tertiary = context
    }

    constructor()

    /**
     * Writes only when the current request has shouldLogRequest set; the text is supplied as a
     * lambda producing "tag() : log".
     */
    fun logDebug(tag: String, log: String) {
        if ((secondary as InterceptorRequest).request.shouldLogRequest) {
            Logger.log((tertiary as SdkInstance).logger, 4, null, null, { "$tag() : $log" }, 6)
        }
    }

    /**
     * Same gate as logDebug, but forwards the throwable and passes different level arguments to
     * Logger.log.
     */
    fun logError(tag: String, log: String, e: Throwable?) {
        if ((secondary as InterceptorRequest).request.shouldLogRequest) {
            Logger.log((tertiary as SdkInstance).logger, 1, e, null, { "$tag() : $log" }, 4)
        }
    }

    /**
     * Starts from an immediate future of the seed in secondary. For each of the first count
     * futures in tertiary that is already done, it chains one more transform on the direct
     * executor.
     */
    @Throws(ExecutionException::class)
    override fun call(): ListenableFuture<*> {
        val measurement = primary as o6_2
        var future: ListenableFuture<*> = FutureUtils.immediateFuture(secondary as M_2?)
        for (index in 0 until count) {
            if (FutureUtils.getDone((tertiary as ArrayList<*>)[index] as Future<*>?) as Boolean) {
                if ((measurement.b as ChainTable).get(index) != null) {
                    throw ClassCastException()
                }
                future = FutureUtils.transform(future, N7.b(u5_2(1)), DirectExecutor.INSTANCE)
            }
        }
        return future
    }

    /**
     * When position has reached the list size, every interceptor has run, so the request's own
     * response ends the chain. Otherwise the interceptor at this position receives a new link, and
     * this link's count is left unchanged.
     */
    fun proceed(request: InterceptorRequest): DelegateAdapter {
        val interceptors = primary as List<*>
        val size = interceptors.size
        var position = count
        if (position >= size) {
            val response = request.response
            return DelegateAdapter(response ?: ResponseFailure(-100, ""))
        }
        val interceptor = interceptors[position] as Interceptor
        position++
        return interceptor.intercept(IpcInterceptorChain(position, interceptors, request, tertiary as SdkInstance))
    }

    /**
     * Decrements a reference count under the lock held in primary, after checking that count is
     * positive. Only the call that reaches zero quits the thread and drops both slots. Example:
     * from 2, the first release leaves 1 and the thread running; the second quits it.
     */
    fun release() {
        synchronized(primary!!) {
            Assertions.checkState(count > 0)
            if (--count == 0) {
                val thread = tertiary as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    tertiary = null
                    secondary = null
                }
            }
        }
    }

    @Synchronized
    fun enqueue(request: IpcRequest): CompletionTask {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Queueing $request")
        }
        // Synchronized, so only one caller swaps connections. When the current Connection refuses
        // the request, a new one bound to this client replaces it and gets the request; the caller
        // waits on the request's own completion task.
        if (!(tertiary as Connection).send(request)) {
            val connection = Connection(this)
            tertiary = connection
            connection.send(request)
        }
        return request.completion.task
    }

    companion object {
        /**
         * Created once by getInstance under the class lock.
         */
        @JvmField
        var instance: IpcInterceptorChain? = null

        @JvmField
        var handlerThread: HandlerThread? = null

        @JvmField
        var handler: Handler? = null

        /**
         * Rounds [delta] to the nearest million and counts it in that bucket; negative deltas are ignored.
         */
        @JvmStatic
        fun recordLatency(latencies: SparseIntArray?, delta: Long) {
            if (latencies != null) {
                // Adding half a million before dividing rounds to the nearest bucket: 2,499,999
                // lands in 2, and 2,500,000 in 3.
                val rounded = ((delta + 500000L) / 1000000L).toInt()
                if (delta >= 0L) {
                    latencies.put(rounded, latencies.get(rounded) + 1)
                }
            }
        }

        /**
         * The same -100 failure that proceed returns when a chain ends without a response.
         */
        @JvmStatic
        fun createErrorResponse(): DelegateAdapter =
            DelegateAdapter(
                ResponseFailure(-100, "")
            )

        @JvmStatic
        fun getInstance(context: Context): IpcInterceptorChain {
            // The class lock ensures a single client. It gets a one-thread scheduled executor, a
            // Connection bound to itself and the application-wide context rather than the
            // caller's.
            synchronized(IpcInterceptorChain::class.java) {
                if (instance == null) {
                    val executor = Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient", 1))
                    )
                    val client = IpcInterceptorChain()
                    client.tertiary = Connection(client)
                    client.count = 1
                    client.secondary = executor
                    client.primary = context.applicationContext
                    instance = client
                }
                return instance!!
            }
        }
    }
}
