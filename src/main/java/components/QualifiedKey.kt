package components

/** Names a registered component by its type and the qualifier annotation it was registered with. */
data class QualifiedKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
