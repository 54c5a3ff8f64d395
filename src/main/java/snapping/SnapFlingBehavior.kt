package snapping

import app.adapter.AnimSpec
import app.adapter.FloatSpringAnimSpec
import support.PagerSnapLayout

/**
 * How a fling ends: the velocity decays by [decaySpec] and, near the bound [snapLayout] picks, a
 * spring ([snapSpec]) settles it on a page.
 */
class SnapFlingBehavior(
    @JvmField val snapLayout: PagerSnapLayout,
    @JvmField val decaySpec: AnimSpec,
    @JvmField val snapSpec: FloatSpringAnimSpec
)
