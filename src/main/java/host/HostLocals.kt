package host

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.adapter.ProviderFactory

/** Holds a composition local that gives null when none was provided. */
object HostLocals {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(ProviderFactory(26))
}
