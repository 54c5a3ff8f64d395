/*
 * Resume state for the static androidx.paging.compose.b_2.a call. Between suspensions it keeps a
 * listener, a lifecycle, counters, an end flag, a page list and two MutablePagingState snapshots.
 * invokeSuspend stores the resumed value, sets the sign bit of label and re-enters a with this
 * object.
 */
package app.callbacks;

import java.util.List;

public final class ComposePagingContinuation extends Eg.c_2 {
    public final androidx.paging.compose.b_2 composeOwner;

    public ComposePagingContinuation(androidx.paging.compose.b_2 composeOwner, Eg.c_2 completion) {
        super(completion);
        this.composeOwner = composeOwner;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // On re-entry every argument except the owner and this continuation is passed as null, 0
        // or false.
        return androidx.paging.compose.b_2.a(composeOwner, null, 0, 0, false, null, null, null, this);
    }

    // Locals saved across suspension points
    public PageEventListener listener;
    public ComposeLifecycle lifecycle;
    public int count;
    public int savedIndex;
    public boolean endReached;
    public androidx.paging.compose.b_2 composeState;
    public List pages;
    public MutablePagingState previousState;
    public MutablePagingState currentState;
}
