package transitions

/** An exit transition made of the effects in [data]. */
class ExitSpecImpl(val data: TransitionData) : ExitSpec()
