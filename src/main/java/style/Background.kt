package style

/** A view's background: its colour, as the payload gives it. */
class Background(val color: String?) {
    override fun toString(): String = "Background(color=$color)"
}
