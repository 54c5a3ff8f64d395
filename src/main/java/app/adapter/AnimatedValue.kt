package app.adapter

/** An animated value; [current] is where the animation is now. */
interface AnimatedValue {
    fun current(): Any?
}
