package app.menu

/** Told when a menu closes or opens a submenu. */
interface MenuCallback {
    fun onCloseMenu(menu: MenuModel?, allClosing: Boolean)

    fun onOpenSubMenu(menu: MenuModel): Boolean
}
