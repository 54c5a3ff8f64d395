package registrar

/** A component a registered service is made with. */
interface ServiceDependency
