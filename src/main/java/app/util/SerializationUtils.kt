package app.util

import serialization.KeyValueMapSerializer
import serialization.TextSerializer

/** Serializers for the types log payloads carry. */
object SerializationUtils {
    @JvmStatic
    fun stringSerializer(companion: String.Companion): (Any?) -> Any? = TextSerializer.INSTANCE

    @JvmStatic
    fun mapSerializer(keySerializer: (Any?) -> Any?, valueSerializer: (Any?) -> Any?): (Any?) -> Any? =
        KeyValueMapSerializer(keySerializer, valueSerializer)

    /** The nullable form of [serializer]: null stays null. */
    @JvmStatic
    fun wrapSerializer(serializer: (Any?) -> Any?): (Any?) -> Any? = { value -> value?.let(serializer) }
}
