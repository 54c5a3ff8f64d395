package sizing

import app.size.Size
import imaging.SizeRequestStep

/** A size source that always gives [size] at once. */
class FixedSizeSource(@JvmField val size: Size) : SizeSource {
    override fun size(step: SizeRequestStep): Any? = size
}
