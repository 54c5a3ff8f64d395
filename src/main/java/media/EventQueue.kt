package media

import android.os.Handler
import android.os.Looper

/** Runs work on [looper]'s thread, in the order posted. */
class EventQueue(looper: Looper) {
    private val handler = Handler(looper)

    fun post(work: Runnable): Boolean = handler.post(work)
}
