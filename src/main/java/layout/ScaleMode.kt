package layout

/** How content is scaled into its bounds. */
interface ScaleMode

/** The scale modes the image requests tell apart. */
object ScaleModes {
    private class Named(private val name: String) : ScaleMode {
        override fun toString(): String = name
    }

    /** Not scaled at all. */
    @JvmField
    val none: ScaleMode = Named("None")

    /** Scaled, keeping its aspect ratio, to fit inside the bounds. */
    @JvmField
    val fit: ScaleMode = Named("Fit")

    /** Like [fit], but never scaled up. */
    @JvmField
    val inside: ScaleMode = Named("Inside")
}
