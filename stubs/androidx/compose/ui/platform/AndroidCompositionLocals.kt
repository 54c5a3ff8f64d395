// Stands in for Compose UI's androidx.compose.ui.platform.LocalContext (ui-android, an AAR).
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

/** The Android context of the composition. */
val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
