package bridge

import android.view.View
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import events.CameraEvent
import scannerevents.CodeScannedEvent

/** Sends a native view's events to JS, through the React context the view runs in. */
object EventDispatcher {
    /** Sends [event] of [view], with the view's tag; a view outside a React context sends nothing. */
    @JvmStatic
    fun dispatch(view: View, event: CameraEvent) {
        val context = view.context as? ReactContext ?: return
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(event.eventName, event.viewTag)
    }

    /** Sends the codes [event] of [view] found; a view outside a React context sends nothing. */
    @JvmStatic
    fun dispatch(view: View, event: CodeScannedEvent) {
        val context = view.context as? ReactContext ?: return
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(event.eventName, event.data)
    }
}
