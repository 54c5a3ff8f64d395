package people

/** A person a shortcut or message is about. */
class PersonData {
    @JvmField
    var name: CharSequence? = null

    @JvmField
    var icon: Any? = null

    @JvmField
    var uri: String? = null

    @JvmField
    var key: String? = null

    @JvmField
    var isBot = false

    @JvmField
    var isImportant = false
}
