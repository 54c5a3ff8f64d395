package format.parser

import format.structure.RemoteRepository

/** Digits of a group: a fixed [text], or the field [accessor] named [name] reads. */
class ParserLiteral(val text: String?, val accessor: RemoteRepository?, val name: String?) {
    constructor(text: String) : this(text, null, null)

    constructor(accessor: RemoteRepository, name: String) : this(null, accessor, name)
}
