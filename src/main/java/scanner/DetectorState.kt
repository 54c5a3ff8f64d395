package scanner

import app.util.BarcodeMetrics
import app.util.Detector
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A barcode detector shared by its users: [refCount] counts them, and the last to release it
 * closes [detector]. [thick] is whether the bundled (thick) model runs; [options] is the barcode
 * formats bitmask it scans for.
 */
class DetectorState(
    @JvmField val detector: Detector,
    @JvmField val metrics: BarcodeMetrics,
    @JvmField val thick: Boolean,
    @JvmField val options: Int,
) {
    @JvmField
    val refCount = AtomicInteger()

    @JvmField
    val active = AtomicBoolean()

    companion object {
        /** Set once a detector has been closed. */
        @JvmField
        @Volatile
        var closed = false
    }
}
