package inappviews

import android.content.Context
import android.view.KeyEvent
import android.widget.RelativeLayout
import app.inapp.nudge.DebugLogLambda
import sdk.SdkInstance

/** The layout a native campaign's view is shown in; it logs the key events it is handed. */
class InAppContainerView(context: Context, private val sdkInstance: SdkInstance) : RelativeLayout(context) {

    val logTag = "InApp_8.8.1_InAppContainerView"

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        sdkInstance.logger.log(message = DebugLogLambda(11, this, event))
        return super.dispatchKeyEvent(event)
    }
}
