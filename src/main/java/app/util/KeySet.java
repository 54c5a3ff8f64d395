package app.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The keys of a MetricSeries, as a read-only view. */
public final class KeySet extends AbstractSet<Object> {
    private final Map<Object, ?> map;

    public KeySet(Map<Object, ?> map) {
        this.map = map;
    }

    @Override
    public Iterator<Object> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
