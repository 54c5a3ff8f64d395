package registry

/** Says that a model of [fromClass] can be turned into a [toClass]. */
class ClassPairEntry(val fromClass: Class<*>, val toClass: Class<*>)
