package app.inapp.rating

import app.inapp.model.WidgetPayload
import style.ViewStyle

/** The icon a custom rating bar shows for one rating value; [iconId] is its drawable resource. */
data class RatingIcon(val iconId: Int)

/** The payload of a custom rating widget: its style and the icon for each rating value (1, 2, ...). */
class RatingIcons(style: ViewStyle, val ratingIcons: Map<Int, RatingIcon>) : WidgetPayload(style)
