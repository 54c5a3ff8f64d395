package F

/** Says where a fling lands: [l] the approach offset, [r] the final snapping offset. */
interface m_2 {
    fun l(offset: Float, velocity: Float): Float

    fun r(velocity: Float): Float
}
