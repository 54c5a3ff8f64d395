package U9

import P9.C_2
import com.google.common.util.concurrent.ListenableFuture

/** Gathers the results of futures as they complete, in the order they come. */
class D_2 {
    val results: MutableList<C_2> = java.util.Collections.synchronizedList(ArrayList())

    /** Takes the value of the completed [future]. */
    fun t(future: ListenableFuture<*>) {
        q(C_2(future.get()))
    }

    fun q(result: C_2) {
        results.add(result)
    }
}
