/*
 * Compares the 256-bit word routines of BigIntArrays and BigIntMath with BigInteger, and the bit
 * routines of MortonCodes with fixed expectations. words turns a BigInteger into eight ints, and
 * each result goes back through toBigInteger before it is compared. The private assertThrows
 * passes when its block throws any RuntimeException.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger
import java.util.Random

/** The word arithmetic, modular inverse and bit interleaving of app.util, checked against BigInteger. */
class UtilAlgorithmsTest {
    /**
     * JUnit builds a new instance per test, so each test draws the same sequence from seed 7 and a
     * failure repeats.
     */
    private val random = Random(7)
    private val two256 = BigInteger.ONE.shiftLeft(256)

    /**
     * Gives a value drawn uniformly from 0 to 2^bits - 1, never negative.
     */
    private fun big(bits: Int) = BigInteger(bits, random)

    private fun words(x: BigInteger) = BigIntArrays.fromBigInteger(256, x)

    @Test
    fun wordArithmeticMatchesBigInteger() {
        repeat(2) {
            val a = big(256)
            val b = big(256)
            val sum = IntArray(8)
            // carry is the bit that falls out of the top word, (a + b) >> 256, so it is 0 or 1.
            val carry = BigIntArrays.add(8, words(a), words(b), sum)
            assertEquals(a.add(b).mod(two256), BigIntArrays.toBigInteger(8, sum))
            assertEquals(a.add(b).shiftRight(256).toInt(), carry)

            val difference = IntArray(8)
            val borrow = BigIntArrays.sub(8, words(a), words(b), difference)
            assertEquals(a.subtract(b).mod(two256), BigIntArrays.toBigInteger(8, difference))
            // The difference wraps modulo 2^256, so 1 - 2 gives 2^256 - 1, and borrow is -1
            // exactly when a < b.
            assertEquals(if (a < b) -1 else 0, borrow)

            val doubled = IntArray(8)
            // The 0 is the bit shifted in at the bottom. out must equal bit 255 of a, which
            // compareTo(false) turns into 1 for set and 0 for clear.
            val out = BigIntArrays.shiftUpBit(8, 0, words(a), doubled)
            assertEquals(a.shiftLeft(1).mod(two256), BigIntArrays.toBigInteger(8, doubled))
            assertEquals(a.testBit(255).compareTo(false), out)

            val times4 = words(a)
            // shiftUpWords changes its array in place, so times4 is a fresh array from words(a);
            // the expected value is a shifted left by 2 bits.
            BigIntArrays.shiftUpWords(8, times4)
            assertEquals(a.shiftLeft(2).mod(two256), BigIntArrays.toBigInteger(8, times4))
        }
        // A value wider than the words asked for, or a negative one, is refused.
        assertThrows { BigIntArrays.fromBigInteger(64, BigInteger.ONE.shiftLeft(64)) }
        assertThrows { BigIntArrays.fromBigInteger(64, BigInteger.ONE.negate()) }
    }

    @Test
    fun modInverseMatchesBigInteger() {
        // The secp256k1 field prime, and a small odd modulus with a value whose inverse needs the
        // carry correction.
        val p = BigInteger("fffffffffffffffffffffffffffffffffffffffffffffffffffffffefffffc2f", 16)
        // The fixed operands 2 and 1 sit next to a random 255-bit one, so the inverse of 1, which
        // is 1, and the inverse of 2 are checked on every run.
        for (x in listOf(big(255), BigInteger.valueOf(2), BigInteger.ONE)) {
            val inverse = IntArray(8)
            BigIntMath.modInverse(words(p), words(x), inverse)
            assertEquals(x.modInverse(p), BigIntArrays.toBigInteger(8, inverse))
        }
        val small = BigInteger.valueOf(1_000_003)
        val inverse = IntArray(8)
        // The expected value is BigInteger's inverse of 12_345 modulo the odd 1_000_003.
        BigIntMath.modInverse(words(small), words(BigInteger.valueOf(12_345)), inverse)
        assertEquals(BigInteger.valueOf(12_345).modInverse(small), BigIntArrays.toBigInteger(8, inverse))
        // Zero has no inverse.
        assertThrows { BigIntMath.modInverse(words(p), IntArray(8), IntArray(8)) }
    }

    @Test
    fun mortonCodesSpreadAndGatherBits() {
        // Bit i of the input lands at bit 2i: 0b1011 has bits 0, 1 and 3, which go to 0, 2 and 6,
        // giving 0b1000101.
        assertEquals(0b1000101, MortonCodes.spreadBits(0b1011))
        assertEquals(0x55555555, MortonCodes.spreadBits(0xffff))
        // Only the low 8 bits are spread by compactBits, the low 16 by spreadBits.
        assertEquals(MortonCodes.spreadBits(0xa5), MortonCodes.compactBits(0x3a5))
        // Input bits 0 and 16 must come out at bits 0 and 32.
        assertEquals((1L shl 32) or 1L, MortonCodes.unspreadBits(0x00010001))

        for (x in listOf(0x0123456789abcdefL, -1L, (1L shl 32) or 1L)) {
            val out = LongArray(3)
            MortonCodes.spreadLongInto(1, x, out)
            assertEquals(0L, out[0])
            // out[0] stays zero. out[1] and out[2] are recombined with out[2] shifted up one bit,
            // and unspreadLong of that must give x back. The inputs include -1, with all 64 bits
            // set, and a value with bits on both sides of bit 32.
            assertEquals(x, MortonCodes.unspreadLong(out[1] or (out[2] shl 1)))
        }
        // Offset 2 in a three-element array must throw.
        assertThrows { MortonCodes.spreadLongInto(2, 1L, LongArray(3)) }
    }

    /**
     * Only RuntimeException is caught; an Error or a checked exception escapes and fails the test
     * by itself.
     */
    private fun assertThrows(block: () -> Unit) {
        val thrown = try {
            block()
            false
        } catch (e: RuntimeException) {
            true
        }
        assertEquals(true, thrown)
    }
}
