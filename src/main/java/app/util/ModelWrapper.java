package app.util;

/** The model info part of a barcode telemetry event. */
public final class ModelWrapper {
    public final ModelInfo info;

    public ModelWrapper(ModelInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return String.valueOf(info);
    }
}
