// Stands in for androidx.core.view.OnApplyWindowInsetsListener (androidx.core:core, an AAR).
package androidx.core.view

import android.view.View

fun interface OnApplyWindowInsetsListener {
  fun onApplyWindowInsets(view: View, windowInsets: I0_2): I0_2
}
