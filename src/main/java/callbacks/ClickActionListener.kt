package callbacks

import clickdata.ClickData

/** The app's handler for in-app clicks. Returning true tells the SDK the app handled the click. */
fun interface ClickActionListener {
    fun onActionPerformed(clickData: ClickData): Boolean
}
