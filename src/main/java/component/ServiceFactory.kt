package component

import container.ServiceContainer

/** Makes a service from the ones registered in the [ServiceContainer]. */
interface ServiceFactory {
    fun createServiceFromContainer(container: ServiceContainer): Any
}
