package app.platform

import app.composable.TrackedLambda

/** Content set through [holder]: `kind` 1 composes [content] inside the holder's composition. */
class ContentApplier(
    @JvmField val holder: CompositionHolder,
    @JvmField val content: TrackedLambda,
    val kind: Int,
)
