package effects

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import navigation.BackStackEntry
import navigation.dialog.DialogNavigator

/**
 * A dialog entry's effect: while its dialog is composed the entry is in [shown]; when it leaves,
 * the entry's transition is marked complete on [navigator] and it is taken out of [shown].
 */
class EntryEffect(
    val shown: SnapshotStateList<*>,
    val entry: BackStackEntry,
    val navigator: DialogNavigator,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = shown as SnapshotStateList<Any?>
        entries.add(entry)
        return (p1 as DisposableEffectScope).onDispose {
            navigator.navigatorState().markComplete(entry)
            entries.remove(entry)
        }
    }
}
