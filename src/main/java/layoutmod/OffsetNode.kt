package layoutmod

/** Moves its child by ([x], [y]) dp; [rtlAware] mirrors x in right-to-left layouts. */
class OffsetNode(var x: Float, var y: Float, var rtlAware: Boolean)
