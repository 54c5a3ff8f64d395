package entity

/** A tracked user attribute as stored: its name, value, when it was last tracked and its data type's name. */
class AttributeEntity(val name: String, val value: String, val lastTrackedTime: Long, val dataType: String) {
    override fun toString(): String =
        "AttributeEntity(name='$name', value='$value', lastTrackedTime=$lastTrackedTime, dataType='$dataType')"
}
