package app.coroutines

import app.backhandling.BackLaunchBlock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts coroutines. */
object Launcher {
    /**
     * Launches [block] in [scope]. [mask] bit 0 leaves the context empty, bit 1 the start
     * DEFAULT.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: BackLaunchBlock, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val how = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope!!.launch(ctx, how) { block.invoke(this) }
    }
}
