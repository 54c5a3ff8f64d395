package app.util;

/**
 * The key a handler's bindings are registered under.
 */
public final class Binding {
    private Binding() {
    }
}
