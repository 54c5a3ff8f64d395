package app.size

/**
 * One axis of a requested [Size]: a pixel count, or undefined when that axis is free.
 */
sealed class Dimension {
    data class Pixels(val px: Int) : Dimension()

    object Undefined : Dimension()
}
