/*
 * Pairs a neutral and an emphasis border color into one immutable value with data-class equality.
 */
package io.intercom.android.sdk.ui.theme

import androidx.compose.ui.graphics.Color

internal data class IntercomBorderColors(
    val neutral: Color,
    val emphasis: Color,
)
