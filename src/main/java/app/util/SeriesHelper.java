package app.util;

import collect.ValueList;
import java.util.List;
import java.util.RandomAccess;

/** A ValueList over a list with fast access by index. */
public final class SeriesHelper extends ValueList implements RandomAccess {
    public SeriesHelper(MetricSeries series, Object key, List<Object> delegate, ValueList ancestor) {
        super(series, key, delegate, ancestor);
    }
}
