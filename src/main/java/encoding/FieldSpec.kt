package encoding

/** A field to encode: its name and the annotations it carries, by annotation class. */
class FieldSpec(val name: String, val properties: Map<Any?, Any?>) {
    override fun toString(): String = "FieldSpec{name=$name, properties=${properties.values}}"
}
