package textsizing

/** The screen text is sized for: pixels per dp ([density]) and the user's font scale. */
class ContainerSize(val density: Float, val fontScale: Float)
