/*
 * Abstract holder whose get() yields a single Object value.
 */
package app.callbacks;

public abstract class ValueHolder {
    public abstract Object get();
}
