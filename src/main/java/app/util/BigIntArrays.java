/*
 * Treats int arrays as unsigned integers stored least significant word first, with the caller
 * passing how many words take part. Arithmetic widens each word with & 0xffffffffL into a long so
 * that word, operand and carry fit together, stores the low 32 bits and shifts the rest down as
 * the next carry. Adding methods return that carry (0 or 1, up to 2 for addThree) and subtracting
 * methods return a borrow of 0 or -1. The single-word adders finish by rippling into incFrom and
 * subWordAt into decFrom, while toBigInteger and fromBigInteger convert to and from
 * java.math.BigInteger.
 */
package app.util;

import java.math.BigInteger;

import androidx.compose.runtime.N0_2;
import androidx.compose.runtime.c_2;

// Unsigned multi-word integer arithmetic on little-endian int arrays.
public abstract class BigIntArrays {
    // x == 0
    public static boolean isZero(int length, int[] x)
    {
        // With length 0 the loop never runs, so an empty range counts as zero.
        for (int i = 0; i < length; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    // x == 1
    public static boolean isOne(int length, int[] x)
    {
        // x[0] is read whatever length is, so the array needs at least one word even for length 0.
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < length; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }


    public static boolean eq(int length, int[] x, int[] y)
    {
        for (int i = length - 1; i >= 0; --i) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    //  x + 1 over 16 words => x
    public static int inc(int[] x)
    {
        // The width is fixed at 16 words whatever the array holds, so x needs at least 16; 1 comes
        // back only when every word wrapped to zero, meaning x was all ones.
        for (int i = 0; i < 16; ++i) {
            if (++x[i] != 0) {
                return 0;
            }
        }
        return 1;
    }

    //  x + 1 => z
    public static int incTo(int length, int[] x, int[] z)
    {
        int i = 0;
        while (i < length) {
            // Once a word doesn't wrap, the carry stops and the rest is copied unchanged: x =
            // {0xFFFFFFFF, 7} gives z = {0, 8} and returns 0.
            int next = z[i] = x[i] + 1;
            i++;
            if (next != 0) {
                for (; i < length; i++) {
                    z[i] = x[i];
                }
                return 0;
            }
        }
        return 1;
    }

    //  x - 1 from word start => x
    public static int decFrom(int length, int start, int[] x)
    {
        for (int i = start; i < length; ++i) {
            // A word that becomes -1 (0xFFFFFFFF) was zero before, so the borrow moves on; -1
            // comes back only when every word from start wrapped.
            if (--x[i] != -1) {
                return 0;
            }
        }
        return -1;
    }


    public static boolean gte(int length, int[] x, int[] y)
    {
        int c1, c2;
        for (int i = length - 1; i >= 0; --i) {
            // Flipping the sign bit lets signed comparison order unsigned words: 0xFFFFFFFF
            // becomes 0x7FFFFFFF and beats 1, which becomes 0x80000001.
            c1 = x[i] ^ Integer.MIN_VALUE;
            c2 = y[i] ^ Integer.MIN_VALUE;
            if (c1 < c2) {
                return false;
            }
            else if (c1 > c2) {
                return true;
            }
        }
        // Arrays equal in every word reach here, so the test is x >= y.
        return true;
    }

    public static int incFrom(int length, int start, int[] x)
    {
        // The carry ripples up from word start and is returned as 1 only if it leaves the top
        // word; the add-word helpers below rely on this.
        for (int i = start; i < length; ++i) {
            if (++x[i] != 0) {
                return 0;
            }
        }
        return 1;
    }

    public static int incrementFrom(int length, int start, int[] x)
    {
        // Same loop and result as incFrom.
        for (int i = start; i < length; ++i) {
            if (++x[i] != 0) {
                return 0;
            }
        }
        return 1;
    }

    //  (x & 1)
    public static int isOdd(int[] x)
    {
        return x[0] & 1;
    }

    //  x + y => z
    public static int add(int length, int[] x, int[] y, int[] z)
    {
        long sum = 0;
        for (int i = 0; i < length; ++i) {
            // Masking reads words unsigned: 0xFFFFFFFF + 1 stores 0 and carries 1 into the next
            // word.
            sum = (x[i] & 0xffffffffL) + (y[i] & 0xffffffffL) + sum;
            z[i] = (int) sum;
            sum >>>= 32;
        }

        return (int) sum;
    }

    //  x + y at word offset yOff => x
    public static int addAt(int length, int yOff, int[] y, int[] x)
    {
        long carry = 0;
        for (int i = 0; i < length; ++i) {
            // y's word i lands on x's word yOff + i, so x needs at least yOff + length words.
            carry += (y[i] & 0xffffffffL) + (x[yOff + i] & 0xffffffffL);
            x[yOff + i] = (int) carry;
            carry >>>= 32;
        }

        return (int) carry;
    }


    //  x + y + z => z
    public static int addThree(int length, int[] x, int[] y, int[] z)
    {
        long sum = 0;
        for (int i = 0; i < length; ++i) {
            // Three full words plus a carry can exceed 2^33, so the carry and the returned value
            // can reach 2.
            sum = (x[i] & 0xffffffffL) + (y[i] & 0xffffffffL) + (z[i] & 0xffffffffL) + sum;
            z[i] = (int) sum;
            sum >>>= 32;
        }

        return (int) sum;
    }

    // x + y => y
    public static int addTo(int length, int[] x, int[] y)
    {
        long sum = 0;
        for (int i = 0; i < length; ++i) {
            sum = (x[i] & 0xffffffffL) + (y[i] & 0xffffffffL) + sum;
            y[i] = (int) sum;
            sum >>>= 32;
        }
        return (int) sum;
    }

    // x - y => z
    public static int sub(int length, int[] x, int[] y, int[] z)
    {
        long diff = 0;
        for (int i = 0; i < length; ++i) {
            diff = (x[i] & 0xffffffffL) - (y[i] & 0xffffffffL) + diff;
            z[i] = (int) diff;
            // The signed shift turns a negative difference into a borrow of -1: 0 - 1 stores
            // 0xFFFFFFFF and carries -1 into the next word.
            diff >>= 32;
        }
        return (int) diff;
    }

    // z - y at word offset zOff => z
    public static int subAt(int length, int zOff, int[] y, int[] z)
    {
        long diff = 0;
        for (int i = 0; i < length; ++i) {
            // Only z's words zOff to zOff + length - 1 change; the borrow is returned, not passed
            // above that window.
            diff = (z[zOff + i] & 0xffffffffL) - (y[i] & 0xffffffffL) + diff;
            z[zOff + i] = (int) diff;
            diff >>= 32;
        }
        return (int) diff;
    }

    // z - x => z
    public static int subInPlace(int length, int[] x, int[] z)
    {
        long diff = 0;
        for (int i = 0; i < length; ++i) {
            diff = (z[i] & 0xffffffffL) - (x[i] & 0xffffffffL) + diff;
            z[i] = (int) diff;
            diff >>= 32;
        }
        return (int) diff;
    }


    //x * 2; carry => z
    public static int shiftUpBit(int length, int carry, int[] x, int[] z)
    {
        int i = 0;
        while (i < length) {
            int next = x[i];
            // Bit 31 of the incoming carry becomes bit 0 of z[0]; after that each word passes its
            // own top bit to the next, and the top bit of the last word is returned.
            z[i] = (next << 1) | (carry >>> 31);
            i++;
            carry = next;
        }
        return carry >>> 31;
    }

    // x * 4; => x
    public static int shiftUpWords(int length, int[] x)
    {
        int i = 0;
        int carry = 0;
        while (i < length) {
            int next = x[i];
            // Each word gives its top two bits to the next word, so the returned overflow ranges
            // from 0 to 3.
            x[i] = (next << 2) | (carry >>> (32 - 2));
            i++;
            carry = next;
        }
        return carry >>> (32 - 2);
    }

    //x  * 8; => z
    public static int shiftUpWords2(int length, int[] x, int[] z)
    {
        int i = 0;
        int carry = 0;
        while (i < length) {
            int next = x[i];
            // The top three bits move up, so the returned overflow ranges from 0 to 7.
            z[i] = (next << 3) | (carry >>> (32 - 3));
            i++;
            carry = next;
        }
        return carry >>> (32 - 3);
    }

    // Get a BigInteger
    public static BigInteger toBigInteger(int length, int[] x)
    {
        final byte[] bytes = new byte[length << 2];
        for (int i = 0; i < length; ++i) {
            if (x[i] != 0) {
                // Word i goes to byte offset (length - 1 - i) * 4, putting the top word first for
                // BigInteger's big-endian magnitude; zero words are skipped because the new array
                // is already zero.
                NetworkUtils.putInt(x[i], ((((length - 1) - i) << 2)), bytes);
            }
        }
        return new BigInteger(1, bytes);
    }

    // Fill an array from a BigInteger
    public static int[] fromBigInteger(int numWords, BigInteger x)
    {
        // numWords is compared to bitLength and, below, divided by 32, so it counts bits; negative
        // values are rejected.
        if (x.signum() < 0 || x.bitLength() > numWords) {
            throw new IllegalArgumentException();
        }
        // Rounds the bit count up to whole words: 256 bits give 8 words, 257 give 9.
        int[] z = new int[(numWords + 31) >> 5];
        int i = 0;
        while (x.signum() != 0) {
            // intValue yields the low 32 bits, and each 32-bit shift moves to the next word until
            // x is zero, leaving higher words at 0.
            z[i] = x.intValue();
            x = x.shiftRight(32);
            ++i;
        }
        return z;
    }

    // adds x to word 0 and one to word 1, propagating the carry
    public static void addWord(int length, int x, int[] y)
    {
        long sum = (y[0] & 0xffffffffL) + (x & 0xffffffffL);
        y[0] = (int) sum;
        sum >>>= 32;
        // Besides the carry from word 0, a fixed 1 is always added to word 1.
        sum += (y[1] & 0xffffffffL) + 1;
        y[1] = (int) sum;
        sum >>>= 32;
        // Any carry out of word 1 ripples from word 2 up; a carry out of the top word is not
        // reported.
        if (sum == 0) {
            return;
        }
        incFrom(length, 2, y);
    }

    // adds x to word 0, propagating the carry; returns the final carry
    public static int addWordFrom(int length, int x, int[] y)
    {
        long sum = (y[0] & 0xffffffffL) + (x & 0xffffffffL);
        y[0] = (int) sum;
        sum >>>= 32;
        if (sum == 0) {
            return 0;
        }
        // With a carry out of word 0, the result is whatever incFrom returns for words 1 up.
        return incFrom(length, 1, y);
    }

    // adds x to the word at position, propagating the carry
    public static void addWordAt(int length, int x, int position, int[] y)
    {
        long sum = (y[position] & 0xffffffffL) + (x & 0xffffffffL);
        y[position] = (int) sum;
        sum >>>= 32;
        if (sum == 0) {
            return;
        }
        // The carry ripples from position + 1 up to length, and a carry out of the top word is not
        // reported.
        incFrom(length, position + 1, y);
    }


    public static void subWordAt(int length, int x, int[] y)
    {
        long diff = (y[0] & 0xffffffffL) - (x & 0xffffffffL);
        y[0] = (int) diff;
        diff >>= 32;
        // Word 1 always loses a fixed 1 on top of the borrow from word 0, so the borrow here is 0
        // or -1.
        diff += (y[1] & 0xffffffffL) - 1;
        y[1] = (int) diff;
        // A borrow left after word 1 is passed to decFrom from word 2 up, and its result is not
        // used.
        diff >>= 32;
        if (diff == 0) {
            return;
        }
        decFrom(length, 2, y);
    }

    public static final void seekAndRecompose(final N0_2 iter,
            final c_2 applier, final int stallidx)
    {

        // repeats until stallidx lies strictly between v and u, or both stallidx and v are zero
        while (true) {
            // The loop itself changes nothing it tests, so it ends only when L, x, m or j move v
            // or u.
            if ((stallidx <= iter.v || stallidx >= iter.u)
                    && (stallidx != 0 || iter.v != 0)) {
                // Each pass runs L, then m on the applier only when x(v) holds, then j, in that
                // order.
                iter.L();
                if (iter.x(iter.v)) {
                    applier.m();
                }
                iter.j();
            } else {
                break;
            }
        }
    }
}
