/*
 * Copies a StatsBuilder's six latency figures into final Long fields and formats them in toString.
 */
package app.util;

import stats.StatsBuilder;

/** Latency figures of one detector, in milliseconds: the mean and the 0th to 100th percentiles. */
public final class StatsSnapshot {
    public final Long mean;
    public final Long p0;
    public final Long p25;
    public final Long p50;
    public final Long p75;
    public final Long p100;

    /**
     * Maps the builder's min and max to p0 and p100, and its secondary and tertiary to p25 and
     * p75.
     */
    public StatsSnapshot(StatsBuilder builder) {
        // A non-Long value throws ClassCastException; a null stays null.
        this.mean = (Long) builder.primary;
        this.p0 = (Long) builder.min;
        this.p25 = (Long) builder.secondary;
        this.p50 = (Long) builder.median;
        this.p75 = (Long) builder.tertiary;
        this.p100 = (Long) builder.max;
    }

    @Override
    public String toString() {
        return "StatsSnapshot{mean=" + mean + ", p0=" + p0 + ", p25=" + p25 + ", p50=" + p50 + ", p75=" + p75
                + ", p100=" + p100 + "}";
    }
}
