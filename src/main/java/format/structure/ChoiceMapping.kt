package format.structure

/**
 * A field written as one of [choices]: the choice at index i stands for the number
 * i + range.offset, which [range]'s mapper sets on the value being parsed.
 */
class ChoiceMapping(val range: ChoiceRange, val choices: List<String>)

/** The numbers a choice field can take, from [offset], and the [mapper] that sets them. */
class ChoiceRange(val offset: Int, val mapper: ChoiceSetter)

/** Sets a number on [target] unless a different one is already set; gives back the number already there, or null. */
fun interface ChoiceSetter {
    fun map(target: Any?, value: Int): Any?
}
