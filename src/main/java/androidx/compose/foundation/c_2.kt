package androidx.compose.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.adapter.ProviderFactory

/** Holds a composition local (obfuscated name) whose default is [common.CommonDefaults.DEFAULT]. */
object c_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(ProviderFactory(2))
}
