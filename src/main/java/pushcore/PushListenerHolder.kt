package pushcore

import com.moengage.pushbase.push.PushMessageListener

/** Keeps the listener that customises an instance's push handling. */
class PushListenerHolder {
    var pushMessageListener: PushMessageListener? = null
}
