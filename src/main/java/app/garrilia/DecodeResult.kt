/*
 * Carries the decoded drawable with a flag telling whether it was sampled.
 */
package app.garrilia

import android.graphics.drawable.Drawable

data class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean,
)
