package app.callbacks

/**
 * A paged list's load states: [refresh], [prepend] and [append] as shown, combined from the paging
 * [source]'s and, when it has one, the remote [mediator]'s.
 */
class CombinedStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStateSet,
    val mediator: LoadStateSet?
)
