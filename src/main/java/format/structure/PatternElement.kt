package format.structure

import format.api.OptionalInfo
import format.util.DefaultValue

/** A field of a pattern: how it is read, its name, default and whether it may be left out. */
abstract class PatternElement {
    abstract val accessor: RemoteRepository
    abstract val defaultValue: DefaultValue?
    abstract val name: String
    abstract val optionalInfo: OptionalInfo?
}
