package extractor

import java.io.IOException

/**
 * Media input that can be looked ahead into: peeks continue from the last peek until the read
 * position moves.
 */
interface PeekableInput {
    /**
     * Copies the next [length] peeked bytes into [target] at [offset]. At the end of input it
     * gives false when [allowEndOfInput] and nothing was peeked, else throws EOFException.
     */
    @Throws(IOException::class)
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    /** Moves the read position on by [length] bytes and resets peeking. */
    @Throws(IOException::class)
    fun skipFully(length: Int)
}
