package imaging

import kotlin.coroutines.Continuation

/** The continuation a size request resumes. */
typealias SizeRequestStep = Continuation<Any?>
