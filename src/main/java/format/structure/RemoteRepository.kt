package format.structure

/** A field's accessor: its descriptor and the getter reading it from the value being formatted. */
class RemoteRepository(val descriptor: Descriptor, val getter: (Any?) -> Any?) {

    /** The field's value, which must be set. */
    fun getterNotNull(bean: Any?): Any =
        getter(bean) ?: throw IllegalStateException("Field ${descriptor.name} is not set")

    /** Describes the field. */
    class Descriptor(val name: String)
}
