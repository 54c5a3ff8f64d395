// Stands in for the messaging SDK's BaseRatingBar (an AAR): the RatingBar its star and icon rating
// bars share.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar

open class BaseRatingBar(context: Context) : RatingBar(context)
