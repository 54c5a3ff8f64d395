// Stands in for Material's com.google.android.material.sidesheet.SideSheetBehavior (an AAR), under the member names R8 gave it: i its drag helper, h its state (2 settling), s sets the state.
package com.google.android.material.sidesheet

import android.view.View
import androidx.customview.widget.ViewDragHelper

open class SideSheetBehavior<V : View> {
    @JvmField
    var i: ViewDragHelper? = null

    @JvmField
    var h = 5

    fun s(state: Int) {
        h = state
    }
}
