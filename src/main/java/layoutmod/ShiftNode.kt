package layoutmod

/** Moves its child by an offset of ([x], [y]) dp read when it is placed; [rtlAware] mirrors x in right-to-left layouts. */
class ShiftNode(var x: Float, var y: Float, var rtlAware: Boolean)
