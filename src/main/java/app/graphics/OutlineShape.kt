package app.graphics

/** A shape a composable is clipped, bordered or filled to. */
interface OutlineShape
