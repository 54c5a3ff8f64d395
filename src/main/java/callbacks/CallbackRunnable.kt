package callbacks

import java.util.function.IntConsumer

/** Hands the failure [code] to [callback] (an IntConsumer) when run; [kind] names the caller. */
class CallbackRunnable(val callback: Any?, val code: Int, val kind: Int) : Runnable {
    override fun run() {
        (callback as? IntConsumer)?.accept(code)
    }
}
