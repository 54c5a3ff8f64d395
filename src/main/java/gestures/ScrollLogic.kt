package gestures

import N.s_2.Orientation

/** A scrollable's logic, scrolling along [orientation]. */
class ScrollLogic(val orientation: Orientation)
