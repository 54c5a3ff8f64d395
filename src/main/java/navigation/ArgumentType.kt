/*
 * Names the types a navigation argument's value can have, and infers a type from a runtime value.
 */
package navigation

import android.os.Parcelable
import java.io.Serializable

/** The type of a navigation argument's value. */
open class ArgumentType(val name: String) {
    /**
     * The name doubles as the text form, so IntType prints as integer.
     */
    override fun toString(): String = name

    companion object {
        val IntType = ArgumentType("integer")
        val LongType = ArgumentType("long")
        val FloatType = ArgumentType("float")
        val BoolType = ArgumentType("boolean")
        val StringType = ArgumentType("string")
        val ParcelableType = ArgumentType("parcelable")
        val SerializableType = ArgumentType("serializable")

        /** The type of [value]; a null value is a string. */
        fun inferFromValueType(value: Any?): ArgumentType = when (value) {
            // Cases run top down, so String, Int and the other types, all Serializable too, get
            // their own type first; 3L gives LongType.
            null, is String -> StringType
            is Int -> IntType
            is Long -> LongType
            is Float -> FloatType
            is Boolean -> BoolType
            is Parcelable -> ParcelableType
            is Serializable -> SerializableType
            else -> throw IllegalArgumentException("$value is not a supported navigation argument type")
        }
    }
}
