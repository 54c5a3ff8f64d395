package runnables

import callbacks.ClickActionListener
import clickdata.ClickData

/** Hands a click to the app's listener; [kind] says which handler posted it. */
class ClickRunnable(
    private val listener: ClickActionListener,
    private val clickData: ClickData,
    private val source: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        listener.onActionPerformed(clickData)
    }
}
