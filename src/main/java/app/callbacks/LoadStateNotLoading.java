/*
 * Not-loading state identified only by its endOfPaginationReached flag. Equality, hash and text
 * form follow the flag, and onItems ignores its list.
 */
package app.callbacks;

import java.util.ArrayList;

public final class LoadStateNotLoading extends LoadState {
    public LoadStateNotLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final void onItems(ArrayList items) {
    }

    @Override
    public boolean equals(Object other) {
        // For example, new LoadStateNotLoading(true).equals(COMPLETE) is true, while comparing it
        // with a LoadStateLoading(true) gives false because the class check fails first.
        return (other instanceof LoadStateNotLoading) && endOfPaginationReached == ((LoadStateNotLoading) other).endOfPaginationReached;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(endOfPaginationReached);
    }

    @Override
    public String toString() {
        return "NotLoading(endOfPaginationReached=" + endOfPaginationReached + ')';
    }

    /**
     * COMPLETE carries true and INCOMPLETE carries false; both are shared instances.
     */
    public static final LoadStateNotLoading COMPLETE = new LoadStateNotLoading(true);
    public static final LoadStateNotLoading INCOMPLETE = new LoadStateNotLoading(false);
}
