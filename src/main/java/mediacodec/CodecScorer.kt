package mediacodec

/** Scores a decoder; decoders are tried highest score first. */
interface CodecScorer {
    fun score(o: Any?): Int
}
