package handlers;

/**
 * Handles a value with the context it comes in.
 */
public interface Handler2 {
    void handle(Object value, Object context);
}
