// Stands in for the messaging SDK's MoERatingBar (an AAR): a star rating bar drawn in one colour.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList

class MoERatingBar(context: Context) : BaseRatingBar(context) {
    /** Draws the filled stars (and the partly filled one) in [color] (ARGB). */
    fun setColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        progressTintList = tint
        secondaryProgressTintList = tint
    }
}
