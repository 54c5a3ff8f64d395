package component

import container.ServiceContainer

/** Makes a service from the ones registered in the [ServiceContainer]. */
interface ComponentFactory2 {
    fun createServiceFromContainer(container: ServiceContainer): Any
}
