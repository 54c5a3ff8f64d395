package app.util;

/** The kinds of barcode telemetry events. */
public enum BarcodeEventType {
    UNKNOWN_EVENT,
    ON_DEVICE_BARCODE_CLOSE,
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION
}
