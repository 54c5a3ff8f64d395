package layouts

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2
import app.layout.HorizontalAlignment

/** How columns measure. */
object VerticalLayouts {
    /** A column's measure policy: items spread by [arrangement], each placed across by [alignment]. */
    data class ColumnPolicy(val arrangement: Spacing, val alignment: HorizontalAlignment)

    /** The column policy, remembered while [arrangement] and [alignment] stay the same. */
    fun policy(arrangement: Spacing, alignment: HorizontalAlignment, composer: t_2, flags: Int): ColumnPolicy {
        val changed = composer.h(arrangement) or composer.h(alignment)
        var policy = composer.M()
        if (changed || policy == n_2.a) {
            policy = ColumnPolicy(arrangement, alignment)
            composer.j0(policy)
        }
        return policy as ColumnPolicy
    }
}
