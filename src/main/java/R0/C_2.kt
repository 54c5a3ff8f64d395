package R0

/** What a layout node is doing now. */
enum class C_2 { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
