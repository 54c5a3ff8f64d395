package graphics

/** 4x4 float matrices stored column-major in 16-element arrays. */
object MatrixHelper {
    /** Makes [m] the identity. */
    @JvmStatic
    fun reset(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    /** Moves [m] by ([x], [y]): m = m * translation. */
    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        m[12] += m[0] * x + m[4] * y
        m[13] += m[1] * x + m[5] * y
        m[14] += m[2] * x + m[6] * y
        m[15] += m[3] * x + m[7] * y
    }
}
