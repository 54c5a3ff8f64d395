package app.adapter

/** An animation spec for one float value. */
interface FloatAnimSpec
