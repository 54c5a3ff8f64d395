package app.util;

import java.util.Map;

/**
 * The binding for one tag; a nested one keeps the map of the binding it was built over.
 */
public final class BindingFactory {
    public final int tag;
    public final Map<?, ?> parent;

    public BindingFactory(int tag) {
        this(tag, null);
    }

    public BindingFactory(int tag, Map<?, ?> parent) {
        this.tag = tag;
        this.parent = parent;
    }
}
