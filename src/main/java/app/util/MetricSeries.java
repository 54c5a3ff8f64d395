/*
 * Groups long values by key, keeping each key's values in insertion order; keySet wraps the
 * backing map, so its keys follow later puts.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Latency values, in milliseconds, recorded per key (a detector). */
public final class MetricSeries {
    public final Map<Object, Collection<Long>> backingMap = new HashMap<>();

    public void put(Object key, long value) {
        // A key's list is made on its first put, with room for three values.
        Collection<Long> values = backingMap.get(key);
        if (values == null) {
            values = new ArrayList<>(3);
            backingMap.put(key, values);
        }
        values.add(value);
    }

    public KeySet keySet() {
        return new KeySet(backingMap);
    }
}
