/*
 * Collects a flow by forwarding each value to one sink, chosen by kind. Kind 0 casts the sink to
 * AsyncImagePainter and calls updateState, and any other kind calls set on an AtomicReference.
 * getFunctionDelegate describes that same target as a bound function reference, and equals and
 * hashCode are built only on it. Two adapters therefore compare by receiver and method, not by
 * kind.
 */
package app.imageloader

import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector
import values.LatestValue
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

/**
 * Hands each collected value on: kind 0 to the painter's state, any other kind to an [AtomicReference].
 * Two adapters are equal when they hand on to the same function.
 */
class StateSinkAdapter(
    @JvmField val kind: Int,
    @JvmField val sink: Any?,
) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        when (kind) {
            // The reference is bound to the sink as receiver, so it equals another updateState
            // reference only when both wrap the same painter.
            0 -> return AdaptedFunctionReference(
                2,
                sink as AsyncImagePainter,
                AsyncImagePainter::class.java,
                "updateState",
                "updateState(Lcoil/compose/AsyncImagePainter\$State;)V",
                4,
            )
            else -> return AdaptedFunctionReference(
                2,
                sink as AtomicReference<*>,
                AtomicReference::class.java,
                "set",
                "set(Ljava/lang/Object;)V",
                4,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value that is not a PainterState throws ClassCastException; in
            // PainterCollectLambda the values come from PainterStateLambda.
            0 -> (sink as AsyncImagePainter).updateState(value as PainterState)
            else -> (sink as AtomicReference<Any?>).set(value as LatestValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            // Both branches compare the same way, and any other object that is not both a
            // FlowCollector and a FunctionAdapter is unequal.
            0 -> return if (other is FlowCollector<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
            else -> return if (other is FlowCollector<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        when (kind) {
            // The hash follows the delegate, so adapters that are equal by equals also hash alike.
            0 -> return getFunctionDelegate().hashCode()
            else -> return getFunctionDelegate().hashCode()
        }
    }
}
