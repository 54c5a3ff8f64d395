/*
 * Base class for load states that carries an endOfPaginationReached flag, false by default, and an
 * abstract onItems hook that takes an ArrayList.
 */
package app.callbacks;

import java.util.ArrayList;

public abstract class LoadState {
    public boolean endOfPaginationReached;

    public LoadState() {
        this.endOfPaginationReached = false;
    }

    public LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }

    public abstract void onItems(ArrayList items);
}
