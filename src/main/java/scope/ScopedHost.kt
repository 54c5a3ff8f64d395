package scope

import kotlinx.coroutines.CoroutineScope

/** Something that runs its work in its own coroutine scope. */
class ScopedHost(val coroutineScope: CoroutineScope)
