package Gi

/** Hears the answer to a permission request; true when it was handled. */
interface l {
    fun onRequestPermissionsResult(code: Int, names: Array<String>, results: IntArray): Boolean
}
