package H1

import android.graphics.Typeface

/** Told when a requested font has loaded: [i] gets the typeface. */
abstract class b_2 {
    abstract fun i(typeface: Typeface)
}
