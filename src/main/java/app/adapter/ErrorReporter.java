package app.adapter;

/**
 * The errors handlers throw for values they cannot take, and a step of a data class's hash code.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** For a value no handler takes: names its type. */
    public static RuntimeException unsupported(Object value) {
        return new IllegalArgumentException("Couldn't find handler for type "
                + (value == null ? "null" : value.getClass().getCanonicalName()));
    }

    public static RuntimeException error(Object value) {
        return unsupported(value);
    }

    public static RuntimeException exceptionFor(Object value) {
        return unsupported(value);
    }

    /** Adds {@code value} to {@code hash} and multiplies by {@code multiplier}. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Logs a warning naming the four-character code {@code id} after {@code message}. */
    public static void logWarning(int id, String message, String tag) {
        String code = new String(new char[] {
                (char) ((id >> 24) & 0xFF), (char) ((id >> 16) & 0xFF), (char) ((id >> 8) & 0xFF), (char) (id & 0xFF)});
        android.util.Log.w(tag, message + code);
    }
}
