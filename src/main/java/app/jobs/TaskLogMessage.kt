/*
 * Supplies fixed log prefixes, one per mode: 0 gives execute(), 1 gives executeRunnable(), 2 gives
 * submit(), and any other mode gives submitRunnable(); handler plays no part in the text.
 */
package app.jobs

import app.inapp4.InAppManager

class TaskLogMessage(private val handler : InAppManager, private val mode : Int) : Function0<String> {
    override fun invoke(): String {
        when (mode) {
            0->{
                return "Core_TaskHandlerImpl execute() : "
            }
            1 ->{
                return "Core_TaskHandlerImpl executeRunnable() : "
            }
            2 ->{
                return "Core_TaskHandlerImpl submit() : "
            }
            else ->{
                return "Core_TaskHandlerImpl submitRunnable() : "
            }
        }
    }
}
