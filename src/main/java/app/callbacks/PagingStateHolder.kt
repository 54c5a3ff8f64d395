package app.callbacks

import Zg.j_2

/** A paged list's signals: [eventChannel] is told of new page events, [stateChannel] of load state changes. */
class PagingStateHolder(
    @JvmField val eventChannel: j_2,
    @JvmField val stateChannel: j_2,
)
