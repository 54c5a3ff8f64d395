package Z0

/** The scroll position ([a]) and its largest value ([maxValue]) of one axis of a scrollable node. */
class ScrollAxisRange(@JvmField val a: () -> Float, @JvmField val maxValue: () -> Float)
