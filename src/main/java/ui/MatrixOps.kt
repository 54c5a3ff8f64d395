package ui

/** Operations on column-major 4x4 float matrices. */
object MatrixOps {
    /** [m] = [m] * [other]: [other] is applied first. */
    @JvmStatic
    fun preTransform(m: FloatArray, other: FloatArray) {
        val r = FloatArray(16)
        for (col in 0 until 4) {
            for (row in 0 until 4) {
                var sum = 0f
                for (k in 0 until 4) sum += m[k * 4 + row] * other[col * 4 + k]
                r[col * 4 + row] = sum
            }
        }
        System.arraycopy(r, 0, m, 0, 16)
    }
}
