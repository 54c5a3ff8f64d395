package fonts

/** A font weight, 1 to 1000; 400 is normal and 600 and above is bold. */
data class FontStyle(val weight: Int) {
    companion object {
        @JvmField
        val NORMAL = FontStyle(400)

        @JvmField
        val BOLD = FontStyle(700)
    }
}
