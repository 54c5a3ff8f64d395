/*
 * Picks a view model by kind: each call returns a new ScreenModel for kind 27 and throws for any
 * other kind.
 */
package common

import androidx.lifecycle.i0_2
import androidx.lifecycle.viewmodel.CreationExtras
import model.ScreenModel

/** A view model initializer: kind 27 makes a [ScreenModel]. */
class CommonFactory(@JvmField val kind: Int) : (CreationExtras) -> i0_2 {
    /**
     * The extras are never read.
     */
    override fun invoke(extras: CreationExtras): i0_2 = when (kind) {
        27 -> ScreenModel()
        else -> throw IllegalArgumentException("No view model for kind $kind")
    }
}
