/*
 * Probes once, when the companion is initialised, for an inbox handler class loaded by name.
 * loadStatus is set to 0 and stays 0, and any Throwable, a missing class included, only prints
 * InboxNotPresentLog.
 */
package inbox

import logging.Logger

internal abstract class InboxHandlerLoader {

    companion object {

        @JvmField
        val loadStatus: Int

        init {
            loadStatus = 0
            try {
                Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl").newInstance()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.moengage.core.internal.inbox.InboxHandler")
                // The cast to the handler type always fails here.
                throw ClassCastException()
            } catch (t: Throwable) {
                Logger.print(message = InboxNotPresentLog)
            }
        }
    }
}
