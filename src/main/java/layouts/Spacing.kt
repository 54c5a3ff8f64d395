package layouts

/** How a row or column spreads its items along its length. */
class Spacing private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        /** Items packed at the top. */
        val vertical = Spacing("Top")

        /** The first item at the start, the last at the end, the free space evenly between. */
        val bothSides = Spacing("SpaceBetween")

        /** Items packed at the start. */
        val leading = Spacing("Start")

        /** Items packed at the end. */
        val trailing = Spacing("End")
    }
}
