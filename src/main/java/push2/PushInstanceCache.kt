/*
 * Lazily creates and keeps one PushManager, one PushListenerHolder and one PushHandler per app id,
 * so SdkInstances that share an appConfig.appId also share these objects. Each getter first
 * returns a cached entry without locking. Only on a miss does it enter a block synchronized on the
 * class, check again, and store the entry, so two first calls that race each other still leave a
 * single object in the map.
 */
package push2

import android.content.Context
import com.moengage.pushbase.push.PushMessageListener
import coreutils.CoreUtils
import pushcore.PushListenerHolder
import pushcore.PushManager
import sdk.SdkInstance

object PushInstanceCache {

    /**
     * Stores the [PushManager] associated to each SDK instance.
     */
    @JvmField
    val managers = LinkedHashMap<String, PushManager>()

    /**
     * Stores the [PushMessageListener] associated to each SDK instance
     */
    @JvmField
    val listeners = LinkedHashMap<String, PushListenerHolder>()

    /**
     * Stores [PushHandler] associated to each SDK Instance
     */
    @JvmField
    val handlers = LinkedHashMap<String, PushHandler>()

    @JvmStatic
    fun getPushListener(sdkInstance: SdkInstance): PushListenerHolder {
        listeners[sdkInstance.appConfig.appId]?.let {
            return it
        }
        // A newly created holder starts with a fresh PushMessageListener.
        return synchronized(PushInstanceCache::class.java) {
            (
                listeners[sdkInstance.appConfig.appId]
                    ?: PushListenerHolder().also { it.pushMessageListener = PushMessageListener() }
                ).also { listeners[sdkInstance.appConfig.appId] = it }
        }
    }

    @JvmStatic
    fun getPushHandler(sdkInstance: SdkInstance): PushHandler {
        handlers[sdkInstance.appConfig.appId]?.let {
            return it
        }
        return synchronized(PushInstanceCache::class.java) {
            (handlers[sdkInstance.appConfig.appId] ?: PushHandler(sdkInstance))
                .also { handlers[sdkInstance.appConfig.appId] = it }
        }
    }

    @JvmStatic
    fun getPushManager(context: Context, sdkInstance: SdkInstance): PushManager {
        managers[sdkInstance.appConfig.appId]?.let {
            return it
        }
        // The context is used only when the manager is first created for this app id. Later calls
        // return the cached manager, whatever context they pass.
        return synchronized(PushInstanceCache::class.java) {
            (
                managers[sdkInstance.appConfig.appId] ?: PushManager(
                    com.google.firebase.messaging.s_2(CoreUtils.getStorage(context), sdkInstance),
                    sdkInstance,
                )
                ).also { managers[sdkInstance.appConfig.appId] = it }
        }
    }
}
