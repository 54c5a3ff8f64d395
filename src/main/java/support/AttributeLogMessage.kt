package support

import sdkmodel.Attribute

/** The details an attribute task logs with its line: [attribute] itself ([kind] says which task). */
class AttributeLogMessage(private val attribute: Attribute, private val kind: Int) : () -> String {
    override fun invoke(): String = "attribute: $attribute"
}
