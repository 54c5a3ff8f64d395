package app.callbacks;

/**
 * An event of a paging stream.
 */
public abstract class PageEvent {
}
