/*
 * Lazy log supplier whose text reports the inbox module as absent.
 */
package inbox

import kotlin.jvm.functions.Function0

internal object InboxNotPresentLog : Function0<String> {
    override fun invoke(): String {
        return "Core_InboxManager loadInAppHandler() : Inbox Module not present "
    }
}
