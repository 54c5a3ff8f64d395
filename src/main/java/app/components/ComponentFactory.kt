package app.components

import app.container.ComponentContainer

/** Makes a component from those already in the [ComponentContainer]. */
interface ComponentFactory {
    fun createComponent(container: ComponentContainer): Any
}
