package app.inapp4

/**
 * A draw context (obfuscated name): [t] its canvas, [x] the size drawn at (width and height packed
 * as two floats), [e] its transform, [i] the graphics layer being drawn, or null.
 */
interface m_2 {
    fun x(): Long

    /** Sets the size [x] reports. */
    fun resize(size: Long)

    fun t(): Canvas

    /** The same canvas as [t]. */
    fun canvas(): Canvas = t()

    val e: Any?

    val i: Any?

    /** What is drawn on: [f] saves its state, [restore] goes back to the last saved one, [d] clips to a path. */
    interface Canvas {
        fun f()

        fun restore()

        fun d(path: Any)
    }
}
