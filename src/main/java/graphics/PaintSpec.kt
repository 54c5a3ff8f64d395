package graphics

import android.graphics.Paint

/** How a shape is painted: an Android [paint] (colour, fill or stroke). */
class PaintSpec(val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG))
