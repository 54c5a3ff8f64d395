package tabs

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The native tab host: it lays itself out at once when asked ([layoutNow], TaskRunnable kind 23),
 * since React Native does not lay out native children itself, and keeps its tab bar clear of the
 * system bars ([applyBottom], [applyTop]).
 */
class TabsHostView(context: Context) : FrameLayout(context) {

    fun layoutNow() {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        layout(left, top, right, bottom)
    }

    companion object {
        /** Pads [host]'s bottom by the window's bottom system bar inset. */
        @JvmStatic
        fun applyBottom(host: TabsHostView) {
            val insets = host.rootWindowInsets ?: return
            host.setPadding(host.paddingLeft, host.paddingTop, host.paddingRight, insets.systemWindowInsetBottom)
        }

        /** Pads [host]'s top by the window's top system bar inset. */
        @JvmStatic
        fun applyTop(host: TabsHostView) {
            val insets = host.rootWindowInsets ?: return
            host.setPadding(host.paddingLeft, insets.systemWindowInsetTop, host.paddingRight, host.paddingBottom)
        }
    }
}
