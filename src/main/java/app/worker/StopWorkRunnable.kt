package app.worker

import app.workcore.Processor
import app.workcore.WorkSpecId

/** Stops [workSpecId] on [processor]; [stopInForeground] is kept, [reason] is passed on. */
class StopWorkRunnable(val processor: Processor, val workSpecId: WorkSpecId, val stopInForeground: Boolean, val reason: Int) : Runnable {
    override fun run() {
        processor.stopWork(workSpecId, reason)
    }
}
