package androidx.compose.ui.layout

import modifiers.ModifierChain

/** Layout modifiers (obfuscated names). */
object a_2 {
    /** The element that hands a node's placed layout to [onPlaced] each time it is placed. */
    data class OnPlaced(val onPlaced: Function1<*, *>)

    /** [modifier] with [onPlaced] told of each placement. */
    @JvmStatic
    fun d(modifier: ModifierChain, onPlaced: Function1<*, *>): ModifierChain = modifier.then(OnPlaced(onPlaced))
}
