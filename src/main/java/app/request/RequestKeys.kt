/*
 * Request extras and their defaults: allow_hardware true and an empty transformation list.
 */
package app.request

import app.imaging.Extras

/** Extras a request carries. */
object RequestKeys {
    @JvmField
    val ALLOW_HARDWARE = Extras.Key("coil#allow_hardware", true)

    @JvmField
    val TRANSFORMATIONS = Extras.Key<List<Any>>("coil#transformations", emptyList())
}
