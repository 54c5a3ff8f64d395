package app.util;

/** Aggregated detections of one detector: how many, and their latency figures. */
public final class ModelInfo {
    public int count;
    public Detector detector;
    public StatsSnapshot stats;

    @Override
    public String toString() {
        return "ModelInfo{count=" + count + ", detector=" + detector + ", stats=" + stats + "}";
    }
}
