package sources

import java.io.InputStream

/** Where a download's bytes come from. */
interface InputSource {
    fun openStream(): InputStream?
}
