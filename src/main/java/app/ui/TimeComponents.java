package app.ui;

/**
 * Reads the parts of a {@link TimeState}.
 */
public final class TimeComponents {
    private TimeComponents() {
    }

    /** Hours 12 to 23 are PM. */
    public static boolean isPm(TimeState state) {
        return state.hour.getIntValue() >= 12;
    }
}
