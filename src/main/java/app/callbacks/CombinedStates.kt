package app.callbacks

/**
 * The load states of the paged source and, when there is one, of the remote mediator; [refresh],
 * [prepend] and [append] are what the list shows: the mediator's while it loads or failed, else the source's.
 */
data class CombinedStates(
    val source: LoadStateSet,
    val mediator: LoadStateSet?,
) {
    val refresh: LoadState get() = pick(source.refresh, mediator?.refresh)
    val prepend: LoadState get() = pick(source.prepend, mediator?.prepend)
    val append: LoadState get() = pick(source.append, mediator?.append)

    private fun pick(source: LoadState, remote: LoadState?): LoadState =
        if (remote == null || remote is LoadStateNotLoading) source else remote
}
