package inappui

import android.content.Context
import sdk.SdkInstance

/** The state the views of a campaign share while shown: whether its media plays muted. */
class ViewBuilder(val context: Context, val sdkInstance: SdkInstance) {
    var isMute: Boolean = false
}
