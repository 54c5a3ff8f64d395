package navhost

import androidx.compose.runtime.t_2
import composables.ComposableBlock
import navigation.BackStackEntry
import saveable.SaveableHolder

/** Composes a back stack entry's content with the entry provided as its owner. */
object EntryContent {
    /** The local the entry is provided under, as the lifecycle, view-model store and saved-state owner. */
    val ownerLocal = Any()

    fun provide(entry: BackStackEntry, holder: SaveableHolder, content: ComposableBlock, composer: t_2, flags: Int) {
        val previous = composer.locals
        composer.locals = previous + (ownerLocal to entry)
        holder.provide(entry.id, content, composer)
        composer.locals = previous
    }
}
