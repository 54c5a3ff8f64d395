package app.adapter

/** How a fling decays: its [friction] multiplies the velocity's fall-off. */
class AnimSpec(val friction: Float)
