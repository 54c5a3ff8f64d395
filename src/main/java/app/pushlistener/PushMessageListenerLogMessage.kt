package app.pushlistener

import com.moengage.pushbase.push.PushMessageListener

/** Log lines of [listener], the app's push message listener; [kind] picks the line, of which only the class tag is known. */
class PushMessageListenerLogMessage(val listener: PushMessageListener, val kind: Int) : () -> String {
    override fun invoke(): String = "PushBase_8.4.0_PushMessageListener : "
}
