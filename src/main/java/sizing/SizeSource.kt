package sizing

import imaging.SizeRequestStep

/** Suspends until a size is known, then gives it. */
interface SizeSource {
    fun size(step: SizeRequestStep): Any?
}
