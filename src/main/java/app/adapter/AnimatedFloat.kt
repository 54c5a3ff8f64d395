package app.adapter

/** An animated float; [value] is where the animation is now. */
interface AnimatedFloat {
    val value: Any?
}
