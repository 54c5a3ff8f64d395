package camerasizes

import android.util.Size
import kotlin.math.abs

/**
 * How far a size is from [target], as one sort key: kind 0 the difference in area, kind 1 the
 * difference in aspect ratio.
 */
class SizeSelector(@JvmField val target: Size, @JvmField val kind: Int) : (Size) -> Comparable<*>? {
    override fun invoke(size: Size): Comparable<*>? = when (kind) {
        0 -> abs(size.width.toLong() * size.height - target.width.toLong() * target.height)
        else -> abs(size.width.toDouble() / size.height - target.width.toDouble() / target.height)
    }
}
