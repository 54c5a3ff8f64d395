package E5

import android.graphics.Bitmap
import x5.x_2
import y5.a_2

/** A [bitmap] as a resource; [pool] takes it back when it is recycled. */
class d_2(@JvmField val bitmap: Bitmap, @JvmField val pool: a_2) : x_2 {
    override fun get(): Any = bitmap
}
