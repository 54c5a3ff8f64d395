package transitions

/** How the container's size changes during a content swap; [clip] tells whether content is clipped to it meanwhile. */
class SizeSpec(val clip: Boolean)
