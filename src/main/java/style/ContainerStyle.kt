package style

import layout.Margin

/** Border width is in dp; the border shows only when it has a colour. */
class Border(val width: Double)

class ContainerStyle(width: Double, height: Double, margin: Margin, val border: Border?, val borderColor: String?) :
    ViewStyle(width, height, margin) {
    /** The animations the container enters and leaves with, when the campaign sets them. */
    var animation: Animation? = null
}
