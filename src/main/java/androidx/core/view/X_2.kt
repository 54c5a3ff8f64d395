package androidx.core.view

import android.os.Build
import android.view.View
import android.view.WindowInsetsAnimation
import androidx.appcompat.widget.y_2
import shared.ContentInfoWrapper

/** View helpers (ViewCompat, obfuscated names). */
object X_2 {
    /**
     * Offers [payload] to [view]; gives what the view did not take, or null when it took it all.
     */
    @JvmStatic
    fun k(view: View, payload: f_2): f_2? {
        val content = payload.a
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && content is ContentInfoWrapper) {
            val remaining = view.performReceiveContent(content.info) ?: return null
            return if (remaining === content.info) payload else f_2(ContentInfoWrapper(remaining))
        }
        return if (view is y_2) view.onReceiveContent(payload) else payload
    }

    /** Sets [callback] to hear [view]'s window-insets animations (API 30 on); null removes it. */
    @JvmStatic
    fun q(view: View, callback: WindowInsetsAnimation.Callback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.setWindowInsetsAnimationCallback(callback)
        }
    }
}
