/*
 * Helpers for React Native bridge code: one computes a resize scale factor, and two turn
 * throwables into WritableMap error payloads.
 */
package app.bridge2

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import sizing.ScaleMode

object ReactBridgeUtils {

    /**
     * Ratios are computed as Double, so a zero source side gives Infinity or NaN rather than
     * throwing. Example: source 200x100 and target 100x100 give scaleX 0.5 and scaleY 1.0. FILL
     * then returns 1.0, so both sides cover the target, and FIT returns 0.5, so both fit inside
     * it.
     */
    @JvmStatic
    fun calculateScaleFactor(
        sourceImageWidth: Int,
        sourceImageHeight: Int,
        resizeTargetWidth: Int,
        resizeTargetHeight: Int,
        resizeMode: ScaleMode
    ): Double {
        val scaleX = resizeTargetWidth.toDouble() / sourceImageWidth.toDouble()
        val scaleY = resizeTargetHeight.toDouble() / sourceImageHeight.toDouble()

        return when (resizeMode) {
            ScaleMode.FILL -> Math.max(scaleX, scaleY)
            ScaleMode.FIT -> Math.min(scaleX, scaleY)
        }
    }

    /**
     * Recurses down the cause chain, nesting each cause map under the "cause" key of the one above
     * it.
     */
    @JvmStatic
    fun throwableToMap(throwable: Throwable): WritableMap {
        return Arguments.createMap().apply {
            putString("message", throwable.message)
            putString("stacktrace", throwable.stackTraceToString())
            if (throwable.cause != null) {
                putMap("cause", throwableToMap(throwable.cause!!))
            }
        }
    }

    @JvmStatic
    fun createErrorMap(code: String, message: String, throwable: Throwable? = null): WritableMap {
        return Arguments.createMap().apply {
            putString("code", code)
            putString("message", message)
            putMap("cause", throwable?.let { throwableToMap(it) })
            putMap("userInfo", null)
        }
    }
}
