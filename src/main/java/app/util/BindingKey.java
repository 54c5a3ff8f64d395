package app.util;

/**
 * The key a handler's keyed bindings are registered under.
 */
public final class BindingKey {
    private BindingKey() {
    }
}
