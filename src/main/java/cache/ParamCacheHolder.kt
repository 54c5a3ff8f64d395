package cache

import java.util.concurrent.ConcurrentHashMap

/** Parameters the barcode scanner's model keeps between detections, by key; cleared when a detector is released. */
object ParamCacheHolder {
    @JvmField
    val entries = ConcurrentHashMap<Any, Any>()
}
