package androidx.core.view

import android.view.WindowInsetsController

/**
 * A window's insets controller (obfuscated name): [a] shows and hides the window's system bars by
 * type mask (1 is the status bars).
 */
class N0_2(@JvmField val a: WindowInsetsController)
