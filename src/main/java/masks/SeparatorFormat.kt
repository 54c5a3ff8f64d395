package masks

/** An input mask: [pattern] shows where [separator] goes (e.g. "##-##-##"), [placeholder] the full-length hint. */
class SeparatorFormat(val pattern: String, val separator: Char, val placeholder: String)
