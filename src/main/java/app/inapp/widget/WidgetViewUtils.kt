package app.inapp.widget

import actions.Action
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.inapp.model.BorderStyle
import app.inapp.style.BaseStyle
import app.inapp.type.Orientation
import inappactions.TrackAction
import inappactions.TrackType

/** What the native campaign's widget builders do to the views they make. */
object WidgetViewUtils {

    /** [color] as a colour string ("#RRGGBB" or "#AARRGGBB") to an ARGB int. */
    fun parseColor(color: String): Int = Color.parseColor(color)

    /**
     * Places a widget along the cross axis of its container: a vertical container takes the
     * horizontal part of the style's alignment, a horizontal one the vertical part.
     */
    fun applyOrientation(layoutParams: LinearLayout.LayoutParams, parentOrientation: Orientation, style: BaseStyle) {
        layoutParams.gravity = when (parentOrientation) {
            Orientation.VERTICAL -> style.alignment and Gravity.HORIZONTAL_GRAVITY_MASK
            Orientation.HORIZONTAL -> style.alignment and Gravity.VERTICAL_GRAVITY_MASK
        }
    }

    /** Draws [borderStyle] (in dp, scaled by [density]) on [drawable]. */
    fun applyBorder(borderStyle: BorderStyle, drawable: GradientDrawable, density: Float) {
        drawable.cornerRadius = borderStyle.radius * density
        drawable.setStroke((borderStyle.width * density).toInt(), borderStyle.color)
    }

    fun applyBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }

    /** Puts the chosen rating icon [iconId] into the attributes of the event [actions] track. */
    fun applyRatingValues(iconId: Int, actions: List<Action>) {
        for (action in actions) {
            if (action is TrackAction && action.trackType == TrackType.EVENT) {
                action.attributes["rating_icon"] = iconId
            }
        }
    }
}
