package watermark

/** Where a watermark goes on the image. */
enum class WatermarkPosition {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    companion object {
        /** Case-sensitive; null and unknown names give BOTTOM_RIGHT. */
        fun parsePosition(string: String?): WatermarkPosition = when (string) {
            "topLeft" -> TOP_LEFT
            "topRight" -> TOP_RIGHT
            "topCenter" -> TOP_CENTER
            "bottomLeft" -> BOTTOM_LEFT
            "bottomCenter" -> BOTTOM_CENTER
            "center" -> CENTER
            else -> BOTTOM_RIGHT
        }
    }
}
