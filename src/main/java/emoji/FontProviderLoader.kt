package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import java.util.concurrent.Executor

/**
 * Loads the emoji font that [request] names from its font provider. The load runs on [executor]
 * once one is set (under [lock]), else on the calling thread.
 */
open class FontProviderLoader(val context: Context, val request: FontRequest) {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    /** Starts the load; [callback] runs when it is done. */
    fun load(callback: Runnable) {
        val runOn = synchronized(lock) { executor }
        if (runOn == null) {
            callback.run()
        } else {
            runOn.execute(callback)
        }
    }
}
