package app.util

import foundation.ScrollOrientation
import pager.PagerLayoutResult
import tracing.CompositionTraceException

/**
 * Layout size and exception helpers.
 */
object ExceptionUtils {

    /**
     * Returns the viewport size along the main axis: the low 32 bits when vertical, the high 32 bits otherwise.
     */
    @JvmStatic
    fun mainAxisOffset(layoutResult: PagerLayoutResult): Int {
        // For example, a packed value of 0x00000438_00000780 gives 1080 when horizontal and 1920
        // when vertical. `toInt()` keeps the low 32 bits.
        return if (layoutResult.orientation == ScrollOrientation.Vertical) layoutResult.viewportSize().toInt() else (layoutResult.viewportSize() shr 32).toInt()
    }

    /**
     * Attaches the computed trace to the throwable as a suppressed exception, unless one is already attached.
     * A failure of the computation is attached instead. Returns true if a non-empty trace was attached.
     */
    @JvmStatic
    fun addSuppressedFromResult(throwable: Throwable, computation: () -> List<*>): Boolean {
        // One trace per throwable: if a trace is already attached, nothing is added.
        for (tag in throwable.suppressedExceptions) {
            if (tag is CompositionTraceException) {
                return false
            }
        }
        var hasErrors = false
        // A failing computation is attached in place of the trace, but the method still returns
        // false.
        val suppressed: Throwable? = try {
            val result = computation.invoke()
            hasErrors = result.isNotEmpty()
            // An empty result attaches nothing.
            if (hasErrors) CompositionTraceException(result) else null
        } catch (e: Throwable) {
            e
        }
        if (suppressed != null) {
            throwable.addSuppressed(suppressed)
        }
        return hasErrors
    }
}
