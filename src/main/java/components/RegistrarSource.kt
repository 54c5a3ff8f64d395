package components

/** Where a component registrar comes from: [kind] 1 is a class named in the app's metadata. */
class RegistrarSource(val kind: Int, val className: String) {
    override fun toString(): String = "RegistrarSource(kind=$kind, className='$className')"
}
