/*
 * Either builds one of several log texts or runs one of two side effects, picked by the integer
 * type fixed at construction. invoke reads owner, primary and secondary with casts that fit that
 * type. Types 3 and 6 act and return Unit, and every other type returns a String.
 */
package app.inapp2

import android.graphics.Bitmap
import app.network.DelegateAdapter
import format.structure.PatternElement
import app.pushclick.PushClickHandler
import pushcore.PushListenerHolder as PushNotificationHandler
import app.pushlistener.PushMessageListenerLogMessage
import notification.NotificationPayload
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import io.sentry.android.replay.capture.c_2
import kotlin.jvm.internal.H_2

/**
 * Log messages, and the replay type update, picked by [type].
 */
internal class CompositeLogMessage(
    private val owner: Any,
    private val primary: Any?,
    private val secondary: Any?,
    private val type: Int,
) : () -> Any {

    /**
     * Stores notificationTag as primary and payload as secondary with type 8, the order the type 8
     * branch reads them in.
     */
    constructor(clickHandler: PushClickHandler, payload: NotificationPayload, notificationTag: String) :
        this(clickHandler, notificationTag, payload, 8)

    /**
     * The branches cast without checks, so pairing a type with fields of other classes throws
     * ClassCastException when invoke runs, not at construction.
     */
    override fun invoke(): Any {
        // Any type outside 0 to 9, negative values included, takes the else branch, which expects
        // primary and secondary to be Strings.
        return when (type) {
            0 -> "InApp_8.8.1_InAppRepository processError() : Campaign id: ${primary as String}, error response: ${secondary as String}"
            1 -> "InApp_8.8.1_LocalRepositoryImpl writeStats(): saved : ${(primary as H_2).d} , stats: $secondary"
            2 -> "Core_Properties processObjectAttribute() : Will process: ${primary as String} : $secondary"
            // The safe call skips the update when h is null. A null primary is sent as the text
            // "null".
            3 -> {
                (secondary as c_2).h?.n("replay.type", primary.toString())
                Unit
            }
            4 -> "Attempting to assign conflicting values '$owner' and '${primary as String?}' to field '${((secondary as DelegateAdapter).delegate as PatternElement).name}'"
            // Logs true when secondary holds a Bitmap and false when it is null.
            5 -> "PushBase_8.4.0_MemoryCache getBitmapFromUrl(): Cache for image ${primary as String} exists - ${(secondary as Bitmap?) != null}"
            6 -> {
                // Logs through the listener taken from owner rather than building text, so this
                // branch returns Unit.
                val listener = (owner as PushNotificationHandler).listener
                listener.a.logger.log(message = PushMessageListenerLogMessage(listener, 4))
                Unit
            }
            7 -> "${(owner as DataSyncWorker).X} doWork() : Sync Type: ${primary as String}, Trigger Point: $secondary"
            8 -> "PushBase_8.4.0_ClickHandler dismissNotificationAfterClick() : dismiss notification: ${(secondary as NotificationPayload).data.shouldDismiss}, Notification Tag: ${primary as String}"
            9 -> "Core_UserAttributeHandler processUserUniqueId(): Existing Id: ${primary as String}, New Id: ${secondary as String} "
            else -> "Core_UserIdentityHandler onAliasTracked() : Current UID: ${primary as String}, Alias: ${secondary as String}"
        }
    }
}
