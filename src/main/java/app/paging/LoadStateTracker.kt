package app.paging

import app.callbacks.CombinedStates
import app.callbacks.LoadState
import app.callbacks.LoadStateLoading
import app.callbacks.LoadStateNotLoading
import app.callbacks.LoadStateSet

/** Keeps a paged list's load states, combining its source's and its remote mediator's. */
class LoadStateTracker {
    companion object {
        /**
         * The states shown after [previous] once the source's states are [source] and the
         * mediator's [mediator] (null without a mediator).
         */
        @JvmStatic
        fun combine(
            tracker: LoadStateTracker,
            previous: CombinedStates?,
            source: LoadStateSet,
            mediator: LoadStateSet?
        ): CombinedStates {
            val refresh = combineOne(
                previous?.refresh ?: LoadStateNotLoading.INCOMPLETE, source.refresh, source.refresh, mediator?.refresh
            )
            val prepend = combineOne(
                previous?.prepend ?: LoadStateNotLoading.INCOMPLETE, source.refresh, source.prepend, mediator?.prepend
            )
            val append = combineOne(
                previous?.append ?: LoadStateNotLoading.INCOMPLETE, source.refresh, source.append, mediator?.append
            )
            return CombinedStates(refresh, prepend, append, source, mediator)
        }

        /**
         * Without a mediator the source's state shows. With one, the mediator's shows, except
         * that a load in progress keeps showing until both the source's refresh and the mediator
         * are done.
         */
        private fun combineOne(
            previous: LoadState,
            sourceRefresh: LoadState,
            sourceState: LoadState,
            mediatorState: LoadState?
        ): LoadState {
            if (mediatorState == null) return sourceState
            if (previous !is LoadStateLoading) return mediatorState
            return if (sourceRefresh is LoadStateNotLoading && mediatorState is LoadStateNotLoading) mediatorState else previous
        }
    }
}
