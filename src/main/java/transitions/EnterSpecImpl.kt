package transitions

/** An enter transition made of the effects in [data]. */
class EnterSpecImpl(val data: TransitionData) : EnterSpec()
