package app.util;

import android.util.Log;
import events.BarcodeEvent;
import java.util.HashMap;
import java.util.List;

/**
 * The barcode scanner's telemetry: latencies wait in {@link #pendingStats} by event type until
 * they are aggregated, and events are logged under the library's tag. No telemetry transport is
 * in this build, so events go to the log.
 */
public final class BarcodeMetrics {
    public final HashMap<Object, MetricSeries> pendingStats = new HashMap<>();
    private final String tag;

    public BarcodeMetrics(String tag) {
        this.tag = tag;
    }

    public String loggingTag() {
        return tag;
    }

    /** Logs [event] of [eventType] under [tag]. */
    public void log(BarcodeEvent event, BarcodeEventType eventType, String tag, int priority, boolean immediate) {
        Log.println(priority, "MLKit", tag + " " + eventType + ": " + event);
    }

    /**
     * The value at percentile {@code percent} of the sorted {@code values}, by nearest rank: 0
     * gives the first and 100 the last.
     */
    public static long percentile(List<Long> values, double percent) {
        int rank = (int) Math.ceil(percent / 100.0 * values.size());
        int index = Math.max(0, Math.min(values.size() - 1, rank - 1));
        return values.get(index);
    }
}
