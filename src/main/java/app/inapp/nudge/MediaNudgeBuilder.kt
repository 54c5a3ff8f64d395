package app.inapp.nudge

import android.view.View
import app.inapp.model.WidgetBuilderMeta
import inappbuilder.NudgeBuilder
import inappdisplay.DisplaySize

/**
 * Builds a nudge that plays media (an image, a gif, a video), which can be shown minimised or
 * full screen, with controls that show on a tap.
 */
open class MediaNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta) : NudgeBuilder(widgetBuilderMeta) {

    /** The size the media is shown at now. */
    var displaySize: DisplaySize = DisplaySize.MINIMISED
        private set

    private var hideController: Runnable? = null

    open fun onDisplaySizeChange(displaySize: DisplaySize) {
        this.displaySize = displaySize
    }

    /** Called once the view has been laid out at [displaySize]. */
    open fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {}

    /**
     * Shows the media controls [controller]; with [autoHide] they hide again
     * [CONTROLLER_HIDE_DELAY_MS] after the last time they were shown.
     */
    fun showMediaController(controller: View, autoHide: Boolean) {
        hideController?.let { controller.removeCallbacks(it) }
        controller.visibility = View.VISIBLE
        if (autoHide) {
            val hide = Runnable { controller.visibility = View.GONE }
            hideController = hide
            controller.postDelayed(hide, CONTROLLER_HIDE_DELAY_MS)
        }
    }

    companion object {
        const val CONTROLLER_HIDE_DELAY_MS = 1500L
    }
}
