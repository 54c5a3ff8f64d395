/*
 * Builds structured log content for a string map. Type 0, which handlePushMap uses for an incoming
 * map payload, labels the encoded map PushPayload; any other type labels it storedIdentifiers and
 * encodes it through JsonEncoder.DEFAULT. Both branches serialize keys and values as text, so the
 * map is expected to hold strings.
 */
package push2

import jsonformat.JsonEncoder
import kotlin.jvm.functions.Function0
import logging.LogSerializer
import logmodel.NamedPayload
import serialization.KeyValueMapSerializer
import serialization.TextSerializer
import app.util.SerializationUtils

class PushPayloadMessage(
    val type: Int,
    val payload: Map<*, *>,
) : kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                SerializationUtils.stringSerializer(kotlin.jvm.internal.M_2.a)
                return kotlin.collections.w.c(
                    NamedPayload(
                        "PushPayload",
                        LogSerializer.encode(
                            SerializationUtils.mapSerializer(TextSerializer.INSTANCE, TextSerializer.INSTANCE),
                            payload,
                        ),
                    ),
                )
            }

            else -> {
                return kotlin.collections.w.c(
                    NamedPayload(
                        "storedIdentifiers",

                        JsonEncoder.DEFAULT.serialize(
                            SerializationUtils.wrapSerializer(
                                KeyValueMapSerializer(
                                    TextSerializer.INSTANCE,
                                    TextSerializer.INSTANCE,
                                ),
                            ),

                            payload,
                        ),
                    ),
                )
            }
        }
    }
}
