/*
 * Abstract PagingResultBase whose subclasses must supply an int from count().
 */
package app.callbacks;

public abstract class PagingItemCount extends PagingResultBase {
    public abstract int count();
}
