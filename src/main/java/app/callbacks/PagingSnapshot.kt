package app.callbacks

import kotlinx.coroutines.flow.Flow

/** One generation of a paged list: the page [events] its loader sends and the [callback] told when loads start and end. */
class PagingSnapshot(val events: Flow<Any?>, val callback: LifecycleCallback)
