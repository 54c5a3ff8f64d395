package com.google.android.gms.internal.mlkit_vision_barcode

import android.graphics.Point

/** A barcode as the detector reports it: [d] its format, [i] its display value, [w] its corner points, [x] its value type. */
class zzyb {
    @JvmField
    var d: Int = 0

    @JvmField
    var i: String? = null

    @JvmField
    var w: Array<Point>? = null

    @JvmField
    var x: Int = 0
}
