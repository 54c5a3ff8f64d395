package androidx.compose.foundation.layout

import modifiers.ModifierChain

/** Size modifiers (obfuscated names). */
object d_2 {
    /** The element that makes a node [fraction] of the width it may take. */
    data class FillWidth(val fraction: Float)

    /** [modifier] filling [fraction] of the available width. */
    @JvmStatic
    fun c(modifier: ModifierChain, fraction: Float): ModifierChain = modifier.then(FillWidth(fraction))
}
