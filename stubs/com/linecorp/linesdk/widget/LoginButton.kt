// Stands in for the LINE SDK's com.linecorp.linesdk.widget.LoginButton (an AAR): a button whose tap
// runs the app's own click listener and then starts a LINE login. The LINE app and servers are not
// reached; the login request is only counted.
package com.linecorp.linesdk.widget

import android.content.Context
import android.view.View
import android.widget.TextView

open class LoginButton(context: Context) : TextView(context) {

    /** How many logins a tap has asked for. */
    var loginRequests = 0
        private set

    private fun performLogin() {
        loginRequests++
    }

    companion object {
        /** A tap on [button]: the app's [listener] runs first, then the login starts. */
        @JvmStatic
        fun f(button: LoginButton, listener: View.OnClickListener?, view: View?) {
            listener?.onClick(view)
            button.performLogin()
        }
    }
}
