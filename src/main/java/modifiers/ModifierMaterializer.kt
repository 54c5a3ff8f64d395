package modifiers

import androidx.compose.runtime.t_2

/** Turns a modifier into the one a node is given. */
object ModifierMaterializer {
    /** No element of a [ModifierChain] is composed, so a chain is its own materialized form. */
    fun materialize(composer: t_2, modifier: ModifierChain): ModifierChain = modifier
}
