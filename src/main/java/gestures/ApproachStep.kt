package gestures

import kotlin.coroutines.Continuation

/** The continuation an approach animation resumes with its outcome. */
typealias ApproachStep = Continuation<Any?>
