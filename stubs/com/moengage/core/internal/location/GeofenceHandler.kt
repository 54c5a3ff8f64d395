// Stand-in for com.moengage.core.internal.location.GeofenceHandler (MoEngage core SDK, AAR only):
// the interface the optional geofence module's handler implements.
package com.moengage.core.internal.location

interface GeofenceHandler
