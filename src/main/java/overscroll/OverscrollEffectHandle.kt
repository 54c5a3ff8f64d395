package overscroll

/** The effect a scrollable shows when it is pulled past its ends. */
class OverscrollEffectHandle
