package factories

import container.DependencyContainer

/** Makes a service from the components registered in [container]. */
interface ServiceFactory {
    fun createService(container: DependencyContainer): Any
}
