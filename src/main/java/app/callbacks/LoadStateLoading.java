/*
 * Loading state whose identity depends only on its endOfPaginationReached flag: equals, hashCode
 * and toString all come from it, and onItems does nothing.
 */
package app.callbacks;

import java.util.ArrayList;

public final class LoadStateLoading extends LoadState {
    public LoadStateLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final void onItems(ArrayList items) {
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only when both are LoadStateLoading with the same flag, so a
        // LoadStateNotLoading with the same flag is not equal.
        return (other instanceof LoadStateLoading) && endOfPaginationReached == ((LoadStateLoading) other).endOfPaginationReached;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(endOfPaginationReached);
    }

    @Override
    public String toString() {
        return "Loading(endOfPaginationReached=" + endOfPaginationReached + ')';
    }

    /**
     * Shared instance with the flag false, equal to any new LoadStateLoading(false).
     */
    public static final LoadStateLoading LOADING = new LoadStateLoading(false);
}
