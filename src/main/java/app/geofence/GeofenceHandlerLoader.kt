package app.geofence

import logging.Logger
import com.moengage.core.internal.location.GeofenceHandler

/**
 * Gateway to hook geofence specific implementation
 */
internal object GeofenceHandlerLoader {

    val loadState: GeofenceHandler?

    init {
        // Reflection keeps the geofence module optional; any failure to load or instantiate it
        // leaves loadState null.
        loadState = try {
            Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl").newInstance() as GeofenceHandler
        } catch (e: Exception) {
            Logger.print(3, message = { "Core_GeoManager loadHandler() :  Geofence module not found." })
            null
        }
    }

    /** The geofence module's handler, null when the module is absent. */
    val state: GeofenceHandler?
        get() = loadState
}
