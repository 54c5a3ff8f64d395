/*
 * Base type for accessors that test whether they apply to a request context and then read a value
 * from it.
 */
package app.util

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import request.RequestContext

abstract class ValueAccessor {
    abstract fun accepts(context: RequestContext): Boolean

    abstract fun readValue(context: RequestContext): Any?

    companion object {
        fun putStringValue(builder: JsonObjectBuilder, key: String, value: String?) {
            // A null value is stored as JSON null.
            builder.put(key, JsonPrimitive(value))
        }
    }
}
