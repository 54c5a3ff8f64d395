package surface

import android.window.SurfaceSyncGroup

/** Keeps a surface view's resizes in step with its window: [syncGroup] is the group of the last resize. */
class SurfaceSyncHelper {
    var syncGroup: SurfaceSyncGroup? = null
}
