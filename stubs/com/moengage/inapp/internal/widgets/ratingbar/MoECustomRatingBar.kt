// Stands in for the messaging SDK's rating bar widget (an AAR): a RatingBar whose tag is its log tag.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar

class MoECustomRatingBar(context: Context) : RatingBar(context) {
    init {
        tag = "InApp_8.8.1_MoECustomRatingBar"
    }
}
