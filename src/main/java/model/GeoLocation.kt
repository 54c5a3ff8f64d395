package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** A point on the earth, in degrees; [GeoLocationSerializer] writes and reads it. */
data class GeoLocation(val latitude: Double, val longitude: Double) {

    /**
     * The decoder's constructor: [seen1] has bit 0x1 set when latitude was read and 0x2 when
     * longitude was; both are required.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(seen1: Int, latitude: Double, longitude: Double) : this(latitude, longitude) {
        if (seen1 and 0x3 != 0x3) throwMissingFieldException(seen1, 0x3, GeoLocationSerializer.descriptor)
    }

    companion object {
        /** Writes and reads a GeoLocation, as the serialization plugin's serializer would. */
        fun serializer(): KSerializer<GeoLocation> = GeoLocationSerializer
    }
}
