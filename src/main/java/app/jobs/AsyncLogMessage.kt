/*
 * Supplies a fixed log prefix: mode 0 gives the execute() text and every other mode gives the
 * submit() text.
 */
package app.jobs

import app.inapp.dispatch.ActionDispatcher

class AsyncLogMessage(private val mode : Int, private val handler : ActionDispatcher) : Function0<String> {
    override fun invoke(): String {
        when (mode) {
            0->{
                return "Core_AsyncHandler execute() : "
            }
            else->{
                return "Core_AsyncHandler submit() : "
            }
        }


    }
}
