package content

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.adapter.ProviderFactory

/** Holds a composition local that gives null when none was provided. */
object ContentLocals {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(ProviderFactory(15))
}
