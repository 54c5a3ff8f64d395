package transitions

/** The effects an enter or exit transition is made of: [scale] when content scales, else null. */
class TransitionData(val scale: ScaleSpec?)
