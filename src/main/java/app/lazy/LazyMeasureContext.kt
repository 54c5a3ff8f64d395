package app.lazy

import androidx.compose.foundation.lazy.layout.U_2
import app.content.IndexedContent

/** The state of one lazy layout's measuring: its last [resultState], orientation and item provider. */
class LazyMeasureContext(
    val resultState: androidx.compose.runtime.X0_2,
    val isVertical: Boolean,
    val itemProvider: ItemProvider,
) {
    /** Measures items, made once per index. */
    fun interface ItemProvider {
        fun getAndMeasure(index: Int, constraints: Long, isVertical: Boolean, content: IndexedContent): U_2
    }
}
