package metrics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.adapter.ProviderFactory

/** Holds a composition local whose default is true. */
object Dimensions {
    @JvmField
    val defaultSize: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(ProviderFactory(5))
}
