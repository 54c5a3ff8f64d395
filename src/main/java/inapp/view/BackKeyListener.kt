/*
 * Handles key events on the HTML in-app container by dismissing the campaign when back is pressed.
 * It builds an ActionDispatcher for the current activity and sends it a DISMISS action with the
 * engine's payload. HtmlInAppViewEngine attaches it after making the container focusable, because
 * a view's key listener only receives keys while that view has focus.
 */
package inapp.view

import actions.Action as ActionWrapper
import app.inapp.dispatch.ActionDispatcher
import inapp2.InAppLifecycleHolder
import inapp2.KeyEventLogMessage
import inappactions.ActionType
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener

/**
 * A [OnKeyListener] class that is used to handle back button press events on the in-app view.
 *
 * @param engine The [HtmlInAppViewEngine] instance.
 */
class BackKeyListener(private val engine: HtmlInAppViewEngine) : OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        return try {
            engine.sdkInstance.logger.log { KeyEventLogMessage(engine, keyCode, event, 1).invoke() }
            // Only the down event of the back key is consumed; its up event and all other keys
            // return false, so default handling still runs.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                engine.sdkInstance.logger.log { BackPressLogger(engine, 2).invoke() }
                engine.containerView?.also {
                    ActionDispatcher(
                        InAppLifecycleHolder.currentActivity(),
                        engine.sdkInstance,
                    ).executeAction(
                        it,
                        ActionWrapper(ActionType.DISMISS),
                        engine.payload,
                    )
                }
                // This returns true even when containerView is null, so the press is swallowed
                // without a dismiss.
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            // Any failure is logged and the key is reported as unhandled.
            engine.sdkInstance.logger.log(1, e) { BackPressLogger(engine, 3).invoke() }
            false
        }
    }
}
