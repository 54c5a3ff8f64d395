package app.callbacks

/** A value ComposePagingContinuation keeps across a suspension of b_2.a, the presenting of a new list. */
class ComposeLifecycle
