package pushcore

import com.moengage.pushbase.push.PushMessageListener

/** Keeps the listener that customises an instance's push handling. */
class PushListenerHolder {
    var pushMessageListener: PushMessageListener? = null

    /** The listener; set when the holder is made (see push2.PushInstanceCache). */
    val listener: PushMessageListener
        get() = pushMessageListener!!
}
