/*
 * Produces a log message on demand: kind 0 gives the text for missing Google Play Services, and
 * any other kind gives a bare prefix.
 */
package core.advertising

class AdIdMessage(val kind: Int) : () -> String {

    override fun invoke(): String {
        return when(kind) {
            0 -> "Core_AdIdHelper getAdvertisementInfo() : Google Play Services not found."
            else -> "Core_AdIdHelper getAdvertisementInfo() : "
        }
    }

    companion object {
        val default = AdIdMessage(1)
        val notFound = AdIdMessage(0)
    }
}
