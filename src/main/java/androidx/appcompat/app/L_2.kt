package androidx.appcompat.app

import android.view.Window
import android.widget.Toolbar

/**
 * An action bar drawn by a toolbar (obfuscated name): [a] wraps the toolbar, [b] is the window
 * callback menu events go to.
 */
class L_2(@JvmField val a: Decor, @JvmField val b: Window.Callback) {
    /** The toolbar's wrapper: [a] is the toolbar. */
    class Decor(@JvmField val a: Toolbar)
}
