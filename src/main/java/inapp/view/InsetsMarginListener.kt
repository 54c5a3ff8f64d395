package inapp.view

import sdk.SdkInstance
import layout.InsetValues
import app.garrilia.MultiCaseFunction0
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.N_2 as ViewCompat
import androidx.core.view.I0_2 as WindowInsetsCompat
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * Listener to set the container margin based on the insets.
 *
 * This listener is used to set the container margin based on the insets provided by the system.
 * It is used for the container layout of the in-app view engine.
 *
 * @param engine The instance of [HtmlInAppViewEngine] to use.
 * @param containerLayout The container layout to set the margin on.
 * @param sdkInstance The [SdkInstance] used for logging.
 * @see [HtmlInAppViewEngine.createContainerLayout]
 */
class InsetsMarginListener(
    private val engine: HtmlInAppViewEngine,
    private val containerLayout: RelativeLayout,
    private val sdkInstance: SdkInstance,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.a.g(519)

        // A right inset takes priority over a left one. The navigation bar height goes to the side
        // that has an inset, top always takes the status bar height, and bottom is always 0.
        val insetValues = when {
            insets.right > 0 -> {
                InsetValues(
                    left = 0,
                    right = engine.viewCreationMeta.navigationBarHeight,
                    top = engine.viewCreationMeta.statusBarHeight,
                    bottom = 0,
                )
            }
            insets.left > 0 -> {
                InsetValues(
                    left = engine.viewCreationMeta.navigationBarHeight,
                    right = 0,
                    top = engine.viewCreationMeta.statusBarHeight,
                    bottom = 0,
                )
            }
            else -> {
                InsetValues(
                    left = 0,
                    right = 0,
                    top = engine.viewCreationMeta.statusBarHeight,
                    bottom = 0,
                )
            }
        }

        val layoutParams = containerLayout.layoutParams
        // Any other layout params type keeps its current margins.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(
                insetValues.left,
                insetValues.top,
                insetValues.right,
                insetValues.bottom,
            )
        }
        sdkInstance.logger.log { MultiCaseFunction0(13, engine, insetValues).invoke() }

        return ViewCompat.j(view, windowInsets)
    }
}
