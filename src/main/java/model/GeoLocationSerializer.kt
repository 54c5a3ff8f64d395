/*
 * Encodes and decodes GeoLocation as a two-element structure, with latitude at index 0 and
 * longitude at index 1, both required doubles. serialize writes the two elements in index order
 * between beginStructure and endStructure. deserialize reads elements in whatever order the
 * decoder yields them, records which indices arrived in a bitmask, and passes that mask to the
 * GeoLocation constructor along with the values. The descriptor, childSerializers and both methods
 * must keep the same index order.
 */
package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GeoLocationSerializer : GeneratedSerializer<GeoLocation> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.model.GeoLocation", this, 2).apply {
            addElement("latitude", isOptional = false)
            addElement("longitude", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Double.serializer(),
    )

    override fun deserialize(decoder: Decoder): GeoLocation {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // seen1 gets bit 0x1 for latitude and 0x2 for longitude, so a payload with only latitude
        // ends as 1 and one with both ends as 3; a field that never arrives keeps 0.0.
        var seen1 = 0
        var latitude = 0.toDouble()
        var longitude = 0.toDouble()
        var done = false
        while (!done) {
            // DECODE_DONE ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {

                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    latitude = compositeDecoder.decodeDoubleElement(descriptor, index)
                    seen1 = seen1 or 0x1
                }

                1 -> {
                    longitude = compositeDecoder.decodeDoubleElement(descriptor, index)
                    seen1 = seen1 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, so the decoder finishes the structure before
        // the object is built.
        compositeDecoder.endStructure(descriptor)
        return GeoLocation(seen1, latitude, longitude)
    }

    override fun serialize(encoder: Encoder, value: GeoLocation) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeDoubleElement(descriptor, 0, value.latitude)
        compositeEncoder.encodeDoubleElement(descriptor, 1, value.longitude)
        compositeEncoder.endStructure(descriptor)
    }
}
