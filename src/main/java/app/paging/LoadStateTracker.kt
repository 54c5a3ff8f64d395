package app.paging

import app.callbacks.CombinedStates
import app.callbacks.LoadStateSet

/** Works out a paged list's combined load states from its source's and mediator's. */
class LoadStateTracker {
    companion object {
        /**
         * The combined states from [source] and [mediator]; [previous] is returned as it is when
         * nothing changed, so listeners are not told twice.
         */
        @JvmStatic
        fun combine(
            tracker: LoadStateTracker,
            previous: CombinedStates?,
            source: LoadStateSet,
            mediator: LoadStateSet?,
        ): CombinedStates {
            val next = CombinedStates(source, mediator)
            return if (next == previous) previous else next
        }
    }
}
