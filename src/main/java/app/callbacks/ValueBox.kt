package app.callbacks

/** A value CollectListContinuation keeps across a suspension of CollectHelper.collect. */
class ValueBox
