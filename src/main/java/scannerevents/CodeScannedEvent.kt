package scannerevents

import com.facebook.react.bridge.WritableMap

/** A camera view's scanned codes for JS: [data] holds the codes and the frame; [viewTag] is the view's React tag in surface [surfaceId]. */
class CodeScannedEvent(val surfaceId: Int, val viewTag: Int, val data: WritableMap, private val kind: Int) {
    val eventName: String
        get() = if (kind == 2) "topCodeScanned" else "topCameraEvent"
}
