package factories

import container.DependencyContainer

/** Makes a component from the ones registered in the [DependencyContainer]. */
interface ComponentFactory {
    fun createComponent(container: DependencyContainer): Any
}
