package com.google.android.material.internal

import android.view.View
import androidx.core.view.I0_2
import app.insets.RelativePadding

/** Applies window insets to a view, on top of the [RelativePadding] it had first. */
interface o_2 {
    fun c(view: View, insets: I0_2, padding: RelativePadding): I0_2
}
