package callback;

/**
 * Takes a value and a second argument.
 */
public interface Handler2 {
    void accept(Object value, Object argument);
}
