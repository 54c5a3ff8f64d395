package support

import android.os.Bundle

/** A saved state and the id it belongs to. */
class StateSnapshot(val id: String, val state: Bundle?)
