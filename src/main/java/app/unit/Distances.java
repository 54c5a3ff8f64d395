package app.unit;

/**
 * Comparisons of distances in density-independent pixels.
 */
public final class Distances {
    private Distances() {
    }

    /** Equal as floats are compared: NaN equals NaN, 0 and -0 differ. */
    public static boolean equal(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
