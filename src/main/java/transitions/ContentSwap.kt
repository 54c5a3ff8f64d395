package transitions

/**
 * One content swap: [enter] for the incoming content, [exit] for the outgoing one, the incoming
 * content's [zIndex] (higher is drawn above) and the container's [size] change.
 */
class ContentSwap(val enter: EnterSpec, val exit: ExitSpec, val zIndex: Float, val size: SizeSpec?)
