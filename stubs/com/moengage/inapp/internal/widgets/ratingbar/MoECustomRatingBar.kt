// Stands in for the messaging SDK's rating bar widget (an AAR): a RatingBar whose tag is its log tag,
// showing the campaign's own icon for each rating value.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import app.inapp.rating.RatingIcon
import app.inapp.type.RatingBarType

class MoECustomRatingBar(context: Context) : BaseRatingBar(context) {
    init {
        tag = "InApp_8.8.1_MoECustomRatingBar"
    }

    /** The shape the icons stand in for. */
    var ratingBarType: RatingBarType = RatingBarType.STAR
        private set

    constructor(context: Context, ratingBarType: RatingBarType) : this(context) {
        this.ratingBarType = ratingBarType
    }

    /** The icon shown for each rating value. */
    var ratingIcons: Map<Int, RatingIcon> = emptyMap()
        private set

    fun setRatingIcons(ratingIcons: Map<Int, RatingIcon>) {
        this.ratingIcons = ratingIcons
        invalidate()
    }
}
