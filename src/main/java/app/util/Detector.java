package app.util;

/** A barcode detector; closing it frees its model. */
public interface Detector {
    void close();
}
