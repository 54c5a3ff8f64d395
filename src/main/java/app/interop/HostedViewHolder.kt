package app.interop

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Hosts the Android [view] in a composition; [isDrawing] is true while the composition draws it. */
open class HostedViewHolder(context: Context, val view: View) : ViewGroup(context) {
    var isDrawing = false

    init {
        addView(view)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        view.layout(0, 0, r - l, b - t)
    }
}
