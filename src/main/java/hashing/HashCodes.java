package hashing;

/**
 * Steps of a data class's hash code.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds {@code value}'s hash to {@code hash} and multiplies by {@code multiplier}. */
    public static int mixFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
