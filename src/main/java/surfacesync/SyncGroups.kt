package surfacesync

import android.window.SurfaceSyncGroup

/** Makes the sync groups surfaces join to draw in the same frame. */
object SyncGroups {
    @JvmStatic
    fun newSyncGroup() = SurfaceSyncGroup("SurfaceSyncHelper")
}
