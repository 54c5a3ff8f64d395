package app.ui

import androidx.compose.runtime.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click action of one number on a clock dial: selects the hour at the number's centre, [first]
 * (packed, x in the high 32 bits), on a dial centred at [second]. [size] is the inner ring's radius;
 * [visible] is kept as given.
 */
class SemanticsAction(
    val scope: CoroutineScope,
    val state: TimeState,
    val size: Float,
    val visible: Boolean,
    val first: f0_2,
    val second: f0_2,
) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch {
            val center = first.value as Long
            state.onTap((center shr 32).toInt(), center.toInt(), size, second.value as Long)
        }
        return true
    }
}
