package styling

/** Builds a style step by step; each step returns the builder. */
interface StyleBuilder {
    fun withEnabled(z: Boolean): StyleBuilder

    fun withValue(value: Int): StyleBuilder

    fun withVisible(z: Boolean): StyleBuilder

    fun withScale(scale: Float): StyleBuilder
}
