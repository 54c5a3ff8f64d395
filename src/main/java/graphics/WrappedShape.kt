package graphics

/** A shape held as its [path]. */
class WrappedShape(val path: ShapeInfo)
