package app.util

import androidx.compose.runtime.t_2
import lambdas.ComposableContent
import layout.PaddingSpec
import overscroll.OverscrollEffectHandle
import pager.PageSizeSpec
import pager.PagerController
import pager.PagerNestedScrollConnection
import snapping.SnapFlingBehavior
import snapping.SnapPositionSpec
import ui.HorizontalAlign
import ui.UiModifier

/** Pager layouts. */
object PagerLayouts {
    /**
     * Composes a pager at [state]'s current page: that page's content is composed with [composer].
     * The other arguments are how the host lays the pages out and scrolls them.
     */
    @JvmStatic
    fun pager(
        modifier: UiModifier,
        state: PagerController,
        contentPadding: PaddingSpec?,
        flingBehavior: SnapFlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffectHandle?,
        pageSpacing: Float,
        pageSize: PageSizeSpec?,
        pageNestedScrollConnection: PagerNestedScrollConnection?,
        horizontalAlignment: HorizontalAlign?,
        snapPosition: SnapPositionSpec?,
        pageContent: ComposableContent,
        composer: t_2,
        changed: Int,
        changed1: Int
    ) {
        pageContent(state.currentPage(), composer)
    }
}
