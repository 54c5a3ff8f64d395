/*
 * ValueHolder whose get returns exactly the value given at construction, which may be null.
 */
package app.callbacks;

public final class ValueLoadState extends ValueHolder {
    public final Object value;

    public ValueLoadState(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
