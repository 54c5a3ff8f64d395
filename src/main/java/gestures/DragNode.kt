package gestures

import N.s_2.Orientation

/** A draggable node, dragged along [orientation]. */
class DragNode(val orientation: Orientation)
