/*
 * Routes a click to one of three actions chosen by kind. Kinds 0 and 1 reveal a media controller
 * frame through the image or video nudge builder. Any other kind passes the login button, the
 * wrapped listener and the clicked view to a static helper on the button class.
 */
package app.inapp.nudge

import android.view.View
import android.widget.FrameLayout
import com.linecorp.linesdk.widget.LoginButton

/**
 * owner and target carry no types, and each branch casts them. A pair that does not match the kind
 * throws ClassCastException at click time, not at construction.
 */
class ClickListener(val kind: Int, val owner: Any, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val imageBuilder = owner as ImageNudgeBuilder
                val mediaController = target as FrameLayout
                imageBuilder.showMediaController(mediaController, true)
            }

            1 -> {
                val videoBuilder = owner as VideoNudgeBuilder
                val controllerLayout = target as FrameLayout
                videoBuilder.showMediaController(controllerLayout, true)
            }

            else -> {
                val loginButton = owner as LoginButton
                val l = target as View.OnClickListener
                LoginButton.f(loginButton, l, view)
            }
        }
    }
}
