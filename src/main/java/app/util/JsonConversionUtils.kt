/*
 * Converts account metadata to and from org.json, decodes kotlinx.serialization elements, and
 * reads the primary container style from a payload. It also turns string maps into JSON objects.
 * accountMetaFromJson reads the nested {"accountMeta": {"appId": …}} shape that buildAccountJson
 * writes with accountMetaToJson.
 */
package app.util

import coreutils.AccountMeta
import io.sentry.d_2
import kotlinx.serialization.json.JsonPrimitive as JsonPrimitiveValue
import kotlinx.serialization.json.JsonElement as JsonValue
import json.JsonValues
import jsonconfig.JsonSettings
import layout.InAppPayload
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.DeserializationStrategy as Deserializer
import style.ContainerStyle
import java.util.HashMap
import java.util.LinkedHashMap

@Throws(JSONException::class)
fun accountMetaToJson(accountMeta: d_2): JSONObject = JSONObject().apply { put("appId", accountMeta.b) }

/**
 * A null element throws IllegalArgumentException. Each call creates a fresh format from the
 * default settings.
 */
fun <T> decodeWith(serializer: Deserializer<T>, element: JsonValue?): T {
    if (element == null) {
        throw IllegalArgumentException("Null can't be decoded")
    }
    return JsonFormats.create(JsonSettings.DEFAULT).decode(serializer, element)
}

fun primaryContainerStyle(payload: InAppPayload): ContainerStyle {
    val primaryContainer = payload.primaryContainer
        ?: throw IllegalStateException("no primary container found")
    // A missing primary container throws IllegalStateException, and a style that is not a
    // ContainerStyle throws ClassCastException.
    return primaryContainer.style as ContainerStyle
}

@Throws(JSONException::class)
fun accountMetaFromJson(jsonObject: JSONObject): AccountMeta {
    // A missing "accountMeta" object or "appId" string throws JSONException.
    val accountMeta = jsonObject.getJSONObject("accountMeta").run { AccountMeta(getString("appId")) }
    return accountMeta
}

@Throws(JSONException::class)
fun HashMap<String, String>?.toJsonObject(): JSONObject {

    // A null map becomes an empty JSON object rather than an error.
    if (this == null) return JSONObject()
    return JSONObject().apply {
        for ((key, value) in this@toJsonObject) { put(key, value) }
    }
}

@Suppress("UNCHECKED_CAST")
fun Map<String, JsonValue>.filterPrimitives(): LinkedHashMap<String, String> {
    // Only string primitives are kept, so numbers, booleans, JSON null, objects and arrays are
    // dropped. The remaining entries keep their original order.
    val primitivesByElements = filterValues { it is JsonPrimitiveValue && it.isString }
    val primitivesObjects = primitivesByElements.mapValues { JsonValues.asPrimitive(it.value).content }
    return primitivesObjects as LinkedHashMap<String, String>
}
