package app.menu

import android.view.Menu

/** The items of a menu; the window callback receives it as an android [Menu]. */
abstract class MenuModel : Menu
