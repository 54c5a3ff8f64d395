package app.shapes

/** A rectangle with rounded corners, each corner sized on its own. */
class RoundedShape(
    val topStart: CornerRadius,
    val topEnd: CornerRadius,
    val bottomEnd: CornerRadius,
    val bottomStart: CornerRadius,
)
