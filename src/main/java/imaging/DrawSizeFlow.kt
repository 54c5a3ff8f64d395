package imaging

/** The draw sizes a painter gets, from [source] onwards; [kind] 0 drops unspecified ones. */
class DrawSizeFlow(val source: Any?, val kind: Int)
