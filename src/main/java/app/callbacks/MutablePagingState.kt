package app.callbacks

/** The load states a paged list shows: its source's and, when it has one, its remote mediator's. */
class MutablePagingState {
    var source: LoadState? = null
    var mediator: LoadState? = null

    fun set(source: LoadState?, mediator: LoadState?) {
        this.source = source
        this.mediator = mediator
    }
}
