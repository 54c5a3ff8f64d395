package androidx.appcompat.app

import android.content.Context
import android.view.Window
import app.menu.MenuModel

/** The delegate of one window's action menu (obfuscated name). */
class F_2(@JvmField val n0: Window) : s_2() {
    /** The context the delegate works in: its window's. */
    @JvmField
    val m0: Context? = n0.context

    private var closingActionMenu = false

    /** Tells the window callback the action-menu panel closed, once per close. */
    fun t(menu: MenuModel?) {
        if (closingActionMenu) {
            return
        }
        closingActionMenu = true
        try {
            n0.callback?.onPanelClosed(108, menu ?: return)
        } finally {
            closingActionMenu = false
        }
    }
}
