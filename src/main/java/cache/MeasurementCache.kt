package cache

import java.util.concurrent.ConcurrentHashMap

/** Values the barcode scanner's model keeps between detections, by key; cleared when a detector is released. */
object MeasurementCache {
    @JvmField
    val entries = ConcurrentHashMap<Any, Any>()
}
