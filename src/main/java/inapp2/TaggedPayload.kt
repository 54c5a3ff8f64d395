/*
 * A mutable name and integer value tagged with a fixed kind, which decides how toString() renders
 * them. Kind 1 prints the value as a send status and kind 3 prints it as an activity orientation.
 * Every other kind falls back to the default object text.
 */
package inapp2

class TaggedPayload {
    var name: String? = null
    var value = 0
    /**
     * Set once by every constructor, while name and value stay writable afterwards.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The Boolean x is not read, and unlike the next constructor this one accepts a null name.
     */
    constructor(name: String?, value: Int, kind: Int, x: Boolean) {
        this.kind = kind
        this.name = name
        this.value = value
    }

    /**
     * Both branches assign the same fields, so kind 5 is stored like any other kind.
     */
    constructor(name: String, value: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                this.name = name
                this.value = value
            }
            else -> {
                this.name = name
                this.value = value
            }
        }
    }

    /**
     * Always sets kind 6, which toString() does not special-case, so it prints the default object
     * text.
     */
    constructor(value: Int, name: String?) {
        this.kind = 6
        this.value = value
        this.name = name
    }

    // The text form depends on which kind of payload this instance holds.
    override fun toString(): String {
        return when (kind) {
            1 -> {
                // Value 1 shows OK, 2 shows DISCARDED, and anything else shows the literal text
                // null. For example, name r1 with value 2 gives
                // SendMessageResponse{receiverId='r1', status='DISCARDED'}.
                val status = when (value) {
                    1 -> "OK"
                    2 -> "DISCARDED"
                    else -> "null"
                }

                "SendMessageResponse{" +
                        "receiverId='" + name + '\'' +
                        ", status='" + status + '\'' +
                        '}'
            }
            // Kind 3 prints name as the activity name and value as its orientation number.
            3 -> {
                "ConfigChangeMeta(" +
                        "activityName=$name, activityOrientation=$value)"
            }
            else -> super.toString()
        }
    }
}
