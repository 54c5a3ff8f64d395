/*
 * A pattern element for one field. Its name comes from the accessor's descriptor, and it never
 * carries optional info.
 */
package format.structure

import format.api.OptionalInfo
import format.util.DefaultValue

class FieldPatternElement(
    override val accessor: RemoteRepository,
    override val defaultValue: DefaultValue? = null
) : PatternElement() {

    override val name: String = accessor.descriptor.name

    override val optionalInfo: OptionalInfo? = null
}
