package app.util;

import android.os.Build;

import app.feature.FeatureFlag;

import java.util.HashSet;

public abstract class MortonCodes {
    /**
     * Expand the least significant 16 bits of input {@code i} such that they occupy the even bit
     * positions of the output, while zeroing out the odd bit positions of the output.
     *
     * @param i 16-bit integer input
     * @return output
     */
    public static int spreadBits(int i) {
        long y;
        // Example: 11 (0b1011) gives 69 (0b1000101), since bits 0, 1 and 3 move to 0, 2 and 6.
        y = i & 0xffff;
        y = (y | (y << 8)) & 0x00ff00ffL;
        y = (y | (y << 4)) & 0x0f0f0f0fL;
        y = (y | (y << 2)) & 0x33333333L;
        y = (y | (y << 1)) & 0x55555555L;
        return (int) y;
    }

    /**
     * Spreads the low 16 bits of {@code i} over the even bit positions of the low 32 bits of the
     * output, and the high 16 bits over the even bit positions of the high 32 bits.
     */
    public static long unspreadBits(final int i) {
        // Each xor-swap step exchanges masked bit groups, so bit k of the low half ends at 2k and
        // bit k of the high half at 2k+1.
        int y = (i >>> 8 ^ i) & 0x0000ff00;
        int x = i ^ y ^ (y << 8);

        y = (x >>> 4 ^ x) & 0x00f000f0;
        x = x ^ y ^ (y << 4);

        y = (x >>> 2 ^ x) & 0x0c0c0c0c;
        x = x ^ y ^ (y << 2);

        y = (x >>> 1 ^ x) & 0x22222222;
        x = x ^ y ^ (y << 1);

        // The long masks clear the sign extension of x. Example: 0x00010001 gives (1L << 32) | 1.
        return ((x >>> 1) & 0x55555555L) << 32 | (x & 0x55555555L);
    }

    /**
     * Expands the least significant 8 bits of input {@code i} such that they occupy the even bit
     * positions of a 16-bit output.
     */
    public static int compactBits(int i) {
        int x = i & 0xff;
        // Example: 5 (0b101) gives 17 (0b10001), and 0xff gives 0x5555.
        x = (x | (x << 4)) & 0x0f0f;
        x = (x | (x << 2)) & 0x3333;
        x = (x | (x << 1)) & 0x5555;
        return x;
    }

    /**
     * Spreads the low 32 bits of {@code x} over the even bit positions of {@code output[morton]}
     * and the high 32 bits over the even bit positions of {@code output[morton + 1]}.
     */
    public static void spreadLongInto(int morton, long x, long[] output) {
        long y;
        // Same xor-swap interleave as unspreadBits, widened to 64 bits: low-word bits go to even
        // positions, high-word bits to odd.
        y = (x ^ (x >>> 16)) & 0x00000000ffff0000L;
        x = x ^ y ^ (y << 16);

        y = (x ^ (x >>> 8)) & 0x0000ff000000ff00L;
        x = x ^ y ^ (y << 8);

        y = (x ^ (x >>> 4)) & 0x00f000f000f000f0L;
        x = x ^ y ^ (y << 4);

        y = (x ^ (x >>> 2)) & 0x0c0c0c0c0c0c0c0cL;
        x = x ^ y ^ (y << 2);

        y = (x ^ (x >>> 1)) & 0x2222222222222222L;
        x = x ^ y ^ (y << 1);

        // Needs morton + 1 < output.length, and output[morton] is stored before the second store
        // can throw. Example: x = (1L << 32) | 1 stores 1 and 1.
        output[morton] = x & 0x5555555555555555L;
        output[morton + 1] = (x >>> 1) & 0x5555555555555555L;
    }

    /**
     * Gathers the even bits of {@code x} into the low 32 bits of the output and the odd bits into
     * the high 32 bits.
     *
     * @param x 64-bit integer input.
     * @return output
     */
    public static long unspreadLong(long x) {
        // Each swap step is its own inverse, so running them in reverse order undoes the 64-bit
        // interleave. Example: 3 gives (1L << 32) | 1, and 2 gives 1L << 32.
        long y = (x >>> 1 ^ x) & 0x2222222222222222L;
        x = x ^ y ^ (y << 1);

        y = (x >>> 2 ^ x) & 0x0C0C0C0C0C0C0C0CL;
        x = x ^ y ^ (y << 2);

        y = (x >>> 4 ^ x) & 0x00F000F000F000F0L;
        x = x ^ y ^ (y << 4);

        y = (x >>> 8 ^ x) & 0x0000FF000000FF00L;
        x = x ^ y ^ (y << 8);

        y = (x >>> 16 ^ x) & 0x00000000FFFF0000L;
        x = x ^ y ^ (y << 16);

        return x;
    }

    /**
     * Checks whether any feature flag with the given name is usable, either because the device's
     * SDK level reaches the flag's minimum version or because the flag reports itself available.
     *
     * @param featureName The name of the feature flag.
     * @return {@code true} if one of the matching feature flags is usable, {@code false} otherwise.
     * @throws RuntimeException if no feature flag has the given name.
     */
    public static boolean hasFeature(String featureName) {
        HashSet<FeatureFlag> names = new HashSet<FeatureFlag>();
        for (FeatureFlag value : FeatureFlag.values()) {
            names.add(value);
        }
        HashSet<FeatureFlag> matching = new HashSet<FeatureFlag>();
        // Several flags may share one name; any usable one is enough.
        for (FeatureFlag value : names) {
            if (value.flagName.equals(featureName)) {
                matching.add(value);
            }
        }

        // An unknown name is an error, not false, so a misspelled name is never reported as an
        // unsupported feature.
        if (matching.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(featureName));
        }

        for (FeatureFlag feature : matching) {
            // A minSdkVersion of -1 skips the SDK test and leaves isAvailable() to decide;
            // isAvailable() runs only when the SDK test does not pass.
            if ((feature.minSdkVersion != -1 && Build.VERSION.SDK_INT >= feature.minSdkVersion)
                    || feature.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
