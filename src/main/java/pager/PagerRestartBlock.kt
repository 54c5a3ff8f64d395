/*
 * Keeps every argument of a pager call so that the call can be made again. Invoking it passes
 * these arguments to ComposeUtils.scrollableContainer in the same order, together with the
 * composer it is given.
 */
package pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import app.util.ComposeUtils
import lambdas.ComposableContent
import layout.PaddingSpec
import overscroll.OverscrollEffectHandle
import snapping.SnapFlingBehavior
import snapping.SnapPositionSpec
import ui.HorizontalAlign
import ui.UiModifier

/** Composes a pager again with the arguments it was last composed with, forcing it to run. */
class PagerRestartBlock(
    @JvmField val state: PagerController,
    @JvmField val modifier: UiModifier,
    @JvmField val padding: PaddingSpec?,
    @JvmField val size: PageSizeSpec?,
    @JvmField val spacing: Float,
    @JvmField val alignment: HorizontalAlign?,
    @JvmField val fling: SnapFlingBehavior?,
    @JvmField val scrollEnabled: Boolean,
    @JvmField val connection: PagerNestedScrollConnection?,
    @JvmField val position: SnapPositionSpec?,
    @JvmField val overscroll: OverscrollEffectHandle?,
    @JvmField val pageContent: ComposableContent,
    @JvmField val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // A null composer throws at the !!. The stored changed value goes through b_2.F before it
        // is passed on, and the int argument of invoke is not used.
        ComposeUtils.scrollableContainer(
            state, modifier, padding, size, spacing, alignment, fling, scrollEnabled, connection, position,
            overscroll, pageContent, composer!!, b_2.F(changed)
        )
    }
}
