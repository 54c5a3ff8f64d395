package components

import container.DependencyContainer

/** Makes a component from the ones already registered in the [DependencyContainer]. */
interface ComponentProvider {
    fun provide(container: DependencyContainer): Any
}
