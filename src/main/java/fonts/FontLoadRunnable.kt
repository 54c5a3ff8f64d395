package fonts

import helpers.EmojiLoadCallback
import java.util.concurrent.ThreadPoolExecutor

/** Runs when the font load finishes: tells [callback] and shuts [executor] down. */
class FontLoadRunnable(val callback: EmojiLoadCallback, val executor: ThreadPoolExecutor) : Runnable {
    override fun run() {
        try {
            callback.onLoaded()
        } catch (t: Throwable) {
            callback.onFailure(t)
        } finally {
            executor.shutdown()
        }
    }
}
