package app.util;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Contains a collection of static methods that implement algorithms on BigInt arrays.
 */
public abstract class BigIntMath {
    /**
     * Shifts the trailing zero bits out of the first {@code len} words of {@code value} and halves
     * {@code coefficient} modulo {@code modulus} once for each bit shifted out.
     *
     * @return the updated carry of {@code coefficient}
     */
    public static int extendedGcdStep(int len, int carry, int[] modulus, int[] value, int[] coefficient) {
        int mLen = modulus.length;
        int k = 0;
        int low;

        // Requires value to be nonzero in its first len words; otherwise low stays 0 and this loop
        // never ends. Each pass drops one zero word and counts 32 bits.
        while (true) {
            low = value[0];
            if (low != 0) {
                break;
            }

            // Shift value down by one whole word.
            int prev = 0;
            for (int i = len; --i >= 0; ) {
                int t = value[i];
                value[i] = prev;
                prev = t;
            }

            k += 32;
        }

        int lsb = 0;
        while ((low & 1) == 0) {
            low >>>= 1;
            ++lsb;
        }

        if (lsb > 0) {
            int h = 0;

            for (int i = len; --i >= 0; ) {
                int n = value[i];
                // Java masks int shift counts to 5 bits, so h << -lsb equals h << (32 - lsb); for
                // lsb = 3 that is h << 29, carrying the next word's low bits in on top.
                value[i] = (h << -lsb) | (n >>> lsb);
                h = n;
            }

            k += lsb;
        }

        // Halve coefficient once per bit removed from value. An odd coefficient is first changed
        // by modulus, added or subtracted by the sign of carry.
        for (int i = 0; i < k; ++i) {
            if ((coefficient[0] & 1) != 0) {
                carry += (carry < 0)
                        ? BigIntArrays.addTo(mLen, modulus, coefficient)
                        : BigIntArrays.subInPlace(mLen, modulus, coefficient);
            }

            int top = carry;

            for (int j = mLen; --j >= 0; ) {
                int n = coefficient[j];
                // The low bit of top becomes bit 31 of each word.
                coefficient[j] = (top << 31) | (n >>> 1);
                top = n;
            }
        }

        return carry;
    }

    /**
     * Writes the inverse of {@code s2} modulo {@code s1} into {@code s3}.
     *
     * @param s1 the modulus
     * @param s2 the source number
     * @param s3 the destination number
     * @throws IllegalArgumentException if {@code s2} is zero
     */
    public static void modInverse(int[] s1, int[] s2, int[] s3) {
        int len = s1.length;

        if (BigIntArrays.isZero(len, s2)) {
            throw new IllegalArgumentException("'x' cannot be 0");
        }

        if (BigIntArrays.isOne(len, s2)) {
            System.arraycopy(s2, 0, s3, 0, len);
            return;
        }

        // The loop keeps r*s2 ≡ a and u*s2 ≡ v (mod s1), so once a or v reaches 1, r or u is the
        // inverse.
        int[] a = new int[len];
        System.arraycopy(s2, 0, a, 0, len);
        int[] r = new int[len];
        r[0] = 1;

        int maxFactor;
        // An odd a has no trailing zeros to remove, so its carry starts at 0.
        if ((1 & a[0]) == 0) {
            maxFactor = extendedGcdStep(len, 0, s1, a, r);
        } else {
            maxFactor = 0;
        }

        if (BigIntArrays.isOne(len, a)) {
            // A negative carry means r is below zero; adding s1 once brings it back into range.
            if (maxFactor < 0) {
                BigIntArrays.add(s1.length, r, s1, s3);
            } else {
                System.arraycopy(r, 0, s3, 0, s1.length);
            }

            return;
        }

        int[] v = new int[len];
        System.arraycopy(s1, 0, v, 0, len);
        int[] u = new int[len];
        int tmp = len;
        int bits = 0;

        while (true) {
            // Drop top words that are zero in both numbers.
            int top = tmp - 1;
            // Only a and v are trimmed to tmp; r and u keep the full len because they are reduced
            // modulo s1.
            if (a[top] == 0 && v[top] == 0) {
                tmp--;
                continue;
            }

            // Subtract the smaller of a and v from the larger, apply the same subtraction to r or
            // u, then remove trailing zeros.
            if (BigIntArrays.gte(tmp, a, v)) {
                BigIntArrays.subInPlace(tmp, v, a);
                maxFactor = extendedGcdStep(tmp, BigIntArrays.subInPlace(len, u, r) - bits + maxFactor, s1, a, r);

                if (BigIntArrays.isOne(tmp, a)) {
                    if (maxFactor < 0) {
                        BigIntArrays.add(s1.length, r, s1, s3);
                    } else {
                        System.arraycopy(r, 0, s3, 0, s1.length);
                    }

                    return;
                }

                continue;
            }

            BigIntArrays.subInPlace(tmp, a, v);
            bits = extendedGcdStep(tmp, BigIntArrays.subInPlace(len, r, u) - maxFactor + bits, s1, v, u);

            if (BigIntArrays.isOne(tmp, v)) {
                if (bits < 0) {
                    BigIntArrays.add(s1.length, u, s1, s3);
                } else {
                    System.arraycopy(u, 0, s3, 0, s1.length);
                }

                return;
            }
        }
    }

    /**
     * Checks if this [Bitmap.Config] represents a [Bitmap.Config.HARDWARE]
     * [Bitmap] or not.
     */
    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // The SDK test must come first: Bitmap.Config.HARDWARE exists only from API 26, and &&
        // keeps older devices from reading it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE;
    }
}
