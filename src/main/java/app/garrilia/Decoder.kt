package app.garrilia

/**
 * Turns an encoded image into a drawable.
 */
interface Decoder {
    suspend fun decode(): DecodeResult?
}
