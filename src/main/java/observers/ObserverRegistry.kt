package observers

import sdk.SdkInstance
import java.util.concurrent.CopyOnWriteArraySet

/** The observers told about [sdkInstance]'s state changes, each once. */
class ObserverRegistry(val sdkInstance: SdkInstance) {
    val observers: MutableSet<Any> = CopyOnWriteArraySet()
}
