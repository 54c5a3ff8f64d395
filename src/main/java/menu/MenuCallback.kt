package menu

import android.view.MenuItem
import app.menu.MenuModel

/** Told when a menu item is picked and when the menu's mode changes. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuModel)
}
