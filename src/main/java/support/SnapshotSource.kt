package support

import android.os.Bundle

/** Something whose state can be saved under its id. */
interface SnapshotSource {
    val id: String
    val state: Bundle?
}
