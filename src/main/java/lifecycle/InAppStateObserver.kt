package lifecycle

import android.content.Context
import sdk.SdkInstance

/** The in-app module's observer of [sdkInstance]'s state, registered once per controller. */
class InAppStateObserver(val context: Context, val sdkInstance: SdkInstance)
