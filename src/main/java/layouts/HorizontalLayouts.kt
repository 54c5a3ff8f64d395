package layouts

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2
import app.layout.VerticalAlignment

/** How rows measure. */
object HorizontalLayouts {
    /** A row's measure policy: items spread by [arrangement], each placed up and down by [alignment]. */
    data class RowPolicy(val arrangement: Spacing, val alignment: VerticalAlignment)

    /** The row policy, remembered while [arrangement] and [alignment] stay the same. */
    fun policy(arrangement: Spacing, alignment: VerticalAlignment, composer: t_2, flags: Int): RowPolicy {
        val changed = composer.h(arrangement) or composer.h(alignment)
        var policy = composer.M()
        if (changed || policy == n_2.a) {
            policy = RowPolicy(arrangement, alignment)
            composer.j0(policy)
        }
        return policy as RowPolicy
    }
}
