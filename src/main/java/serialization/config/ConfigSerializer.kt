/*
 * Serializes one of three shapes chosen by kind. Kind 0 writes arbitrary values as geo points or
 * generic JSON, kind 1 writes an in-app config, and any other kind writes a tracking opt-out
 * config. For the config kinds, the descriptor built with ConfigDescriptorBuilder fixes the
 * element indices that serialize addresses by number, inside one beginStructure/endStructure pair.
 * Deserialization returns a fixed value per kind without reading the decoder.
 */
package serialization.config

import android.location.Location
import app.util.JsonConverter
import config.InAppConfig
import config.InAppConfigDefaults
import config.ScreenNameTrackingConfig
import config.TrackingOptOutConfig
import config.TrackingOptOutConfigDefaults
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import model.GeoLocation as GeoPoint

class ConfigSerializer(val kind: Int): KSerializer<Any> {

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> buildClassSerialDescriptor("JSONObject") {}
            1 -> buildClassSerialDescriptor("InAppConfig", builderAction = ConfigDescriptorBuilder.inAppConfig)
            else -> buildClassSerialDescriptor(
                "TrackingOptOutConfig",
                builderAction = ConfigDescriptorBuilder.trackingOptOutConfig
            )
        }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                // A Location is converted to a GeoPoint from its latitude and longitude, so both
                // types are written in the same geo-point form. Any other value goes through
                // JsonConverter as a JsonElement.
                if (value is GeoPoint) {
                    encoder.encodeSerializableValue(GeoPoint.serializer(), value)
                } else if(value is Location) {
                    encoder.encodeSerializableValue(GeoPoint.serializer(), GeoPoint(value.latitude, value.longitude))
                } else {
                    val jsonElement = JsonConverter.toJsonElement(value)
                    encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)
                }
            }

            1 -> {
                // An unchecked cast: a value of another type throws ClassCastException.
                val inAppConfig = value as InAppConfig

                val composite = encoder.beginStructure(descriptor)

                // Null opt-out activities are written as an empty list; otherwise the name of each
                // entry is written.
                composite.encodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = ListSerializer(String.serializer()),
                    value = inAppConfig.optOutActivities?.map { it.name } ?: emptyList<String>()
                )

                // Index 1 is written as the constant false.
                composite.encodeBooleanElement(
                    descriptor = descriptor,
                    index = 1,
                    value = false
                )

                // Closes the structure opened above with the same descriptor; elements must be
                // written between the two calls.
                composite.endStructure(descriptor)
            }

            else -> {
                // An unchecked cast, as in kind 1.
                val trackingConfig = value as TrackingOptOutConfig

                val composite = encoder.beginStructure(descriptor)

                // Index 0 is written as the constant true.
                composite.encodeBooleanElement(
                    descriptor = descriptor,
                    index = 0,
                    value = true
                )

                composite.encodeBooleanElement(
                    descriptor = descriptor,
                    index = 1,
                    value = trackingConfig.isDeviceAttributeTrackingEnabled
                )

                // Null handling matches kind 1: null becomes an empty list of names.
                composite.encodeSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = ListSerializer(String.serializer()),
                    value = trackingConfig.optOutActivities?.map { it.name } ?: emptyList<String>()
                )

                // Index 3 writes the nested config with the ScreenNameTrackingConfig serializer.
                composite.encodeSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = ScreenNameTrackingConfig.serializer(),
                    value = trackingConfig.screenNameTrackingConfig
                )

                composite.endStructure(descriptor)
            }
        }
    }

    /**
     * Kind 0 gives a new plain object, kind 1 an InAppConfig holding the default opt-out
     * activities, and any other kind the default tracking config.
     */
    override fun deserialize(decoder: Decoder): Any = when (kind) {
        0 -> Any()
        1 -> InAppConfig(InAppConfigDefaults.optOutActivities)
        else -> TrackingOptOutConfigDefaults.defaultConfig()
    }
}
