// Stand-in for androidx.compose.ui.graphics.vector.VectorPainter (Compose UI, AAR only), under the
// member names R8 gave it in the app: m0 the draw count, X the invalidate count state.
package androidx.compose.ui.graphics.vector

import androidx.compose.runtime.T0

open class VectorPainter {
    @JvmField
    var m0 = 0

    @JvmField
    val X: Any = T0(0)
}
