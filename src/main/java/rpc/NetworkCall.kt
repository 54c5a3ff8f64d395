package rpc

import okhttp3.Response

/** A call to the server whose response body is turned into a result by [parser]. */
class NetworkCall(private val parser: (Response) -> Any?) {
    fun parseResponse(response: Response): Any? = parser(response)
}

/** Hears how a network call ended: with its parsed result, or with an error. */
interface CallListener {
    fun onResponse(call: NetworkCall, result: Any?)

    fun onFailure(call: NetworkCall, t: Throwable)
}

/** Sorts out the throwables that must never be swallowed. */
object Failures {
    /** Rethrows virtual-machine errors and linkage errors; any other throwable returns. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }
}
